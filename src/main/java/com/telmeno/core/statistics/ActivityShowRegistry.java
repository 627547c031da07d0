/*
 * Holds a static instance and a set of activity names that drops repeats; nothing here creates the
 * instance.
 */
package com.telmeno.core.statistics;

import java.util.HashSet;
import java.util.Set;

/** The names of the activities whose shows were reported. */
public class ActivityShowRegistry {

    public static ActivityShowRegistry instance;

    public final Set<String> activityNames = new HashSet<>();
}
