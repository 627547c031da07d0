/*
 * Each call returns a new random UUID string of 36 characters with hyphens, so sessions do not
 * share ids in practice.
 */
package com.telmeno.core.base.utils;

import java.util.UUID;

/** Ids of the ad sessions that the statistics tie events together with. */
public class SceneUtil {

    public static String newSessionId() {
        return UUID.randomUUID().toString();
    }
}
