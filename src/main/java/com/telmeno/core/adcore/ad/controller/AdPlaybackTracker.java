/*
 * A lazily created singleton that remembers one playing ad's tag and start time, and logs the
 * elapsed time when the video completes.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.telmeno.core.base.utils.log.LogUtils;

/** Tracks the video ad that is playing: which ad (its tag) and since when. */
public class AdPlaybackTracker {

    private static volatile AdPlaybackTracker instance;
    private String playingTag;
    private long startTime;

    private AdPlaybackTracker() {
    }

    /**
     * Double-checked locking on the volatile field builds exactly one instance.
     */
    public static AdPlaybackTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (AdPlaybackTracker.class) {
                if (instance == null) {
                    instance = new AdPlaybackTracker();
                }
            }
        }
        return instance;
    }

    public synchronized void onAdShow(String tag) {
        // A new show replaces any earlier tag without logging it.
        playingTag = tag;
        startTime = System.currentTimeMillis();
    }

    public synchronized void onVideoComplete() {
        if (playingTag != null) {
            // For example, an ad shown at 10000 ms and completed at 25000 ms logs "tag played
            // 15000 ms". Clearing the tag means a second complete logs nothing.
            LogUtils.logd(null, playingTag + " played " + (System.currentTimeMillis() - startTime) + " ms");
        }
        playingTag = null;
    }
}
