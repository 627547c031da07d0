/*
 * Eagerly created singleton that says whether a log tag is switched off by looking the tag up in a
 * set of names.
 */
package com.telmeno.core.base.log;

import java.util.HashSet;
import java.util.Set;

/** Which log tags are switched off. */
public class LogManagement {

    private static final LogManagement instance = new LogManagement();
    private final Set<String> disabledTags = new HashSet<>();

    public static LogManagement getInstance() {
        return instance;
    }

    /**
     * Returns true only when this exact tag string is in the set; the lookup is case-sensitive.
     */
    public boolean isDisEnable(String tag) {
        return disabledTags.contains(tag);
    }
}
