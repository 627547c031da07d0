/*
 * Holds one shared offset, starting at 0, that is added to the local clock on every read.
 */
package com.telmeno.core.base.utils;

/** The time as the server counts it: local time corrected by the offset of the last server time seen. */
public class TimeCompat {

    private static volatile long offset;

    public static long currentTimeMillis() {
        return System.currentTimeMillis() + offset;
    }

    public static void updateCurrentTime(long serverTime) {
        if (serverTime > 0) {
            // Example: a server time of 1,000,500 while the local clock reads 1,000,000 gives an
            // offset of 500, and currentTimeMillis then returns local time plus 500. A zero or
            // negative server time leaves the old offset in place.
            offset = serverTime - System.currentTimeMillis();
        }
    }
}
