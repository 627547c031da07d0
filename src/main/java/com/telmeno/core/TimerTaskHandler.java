/*
 * One eager instance counts heartbeat ticks under its own lock and logs each count.
 */
package com.telmeno.core;

import com.telmeno.core.base.utils.log.LogUtils;

/** Runs on each tick of the SDK's heartbeat timer ({@link TimedLogger}). */
public class TimerTaskHandler {

    private static final String TAG = "TimerTaskHandler";
    private static final TimerTaskHandler instance = new TimerTaskHandler();
    /**
     * Counts from class load and is read only by the log line.
     */
    private int ticks;

    public static TimerTaskHandler getInstance() {
        return instance;
    }

    public synchronized void onTimer() {
        ticks++;
        LogUtils.logd(TAG, "heartbeat " + ticks);
    }
}
