/*
 * One eagerly built instance keeps both registries in LinkedHashMaps, so trackers and counters are
 * called in registration order. Every method that touches the maps is synchronized on the
 * instance, so a registration cannot interleave with a dispatch.
 */
package com.telmeno.core;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.statistics.IStatisticsConstant;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the ad counters and the show trackers, registered at the program's start, and hands them each show of
 * the ad loaders: its start and its result to the trackers, a shown ad to the counters. Before a show the trackers
 * are asked; one that answers a code other than 0 refuses it. A counter's answer is reported under its type.
 */
public class AdEventDispatcher {

    private static final String TAG = "AdEventDispatcher";
    /**
     * The show code that counts as a success; AdLoader passes 200 from onAdShowed.
     */
    private static final int RESULT_OK = 200;
    private static final AdEventDispatcher instance = new AdEventDispatcher();

    /**
     * Keyed by getType.
     */
    private final Map<Integer, AdCountListener> countListeners = new LinkedHashMap<>();
    /**
     * Keyed by the tracker's runtime class.
     */
    private final Map<Class<?>, EventTracker> eventTrackers = new LinkedHashMap<>();

    public static AdEventDispatcher getInstance() {
        return instance;
    }

    /** Registers a counter; it takes the place of one of the same type. */
    public synchronized void addAdCountListener(AdCountListener listener) {
        countListeners.put(listener.getType(), listener);
    }

    /** Registers a show tracker; it takes the place of one of the same class. */
    public synchronized void addEventTracker(EventTracker tracker) {
        eventTrackers.put(tracker.getClass(), tracker);
    }

    public void logInfo(String tag, String msg) {
        LogUtils.logi(tag, msg);
    }

    /** Asks the trackers whether the loader's ad may show now: 0, or the code of the first that refuses. */
    public synchronized int queryShow(AdLoader loader) {
        for (EventTracker tracker : eventTrackers.values()) {
            // Trackers after the first one that refuses are not asked, so registration order
            // decides which code comes back.
            int code = tracker.queryEvent(loader.getAdId(), IStatisticsConstant.EventName_AD.AD_IMPRESSION,
                    loader.getPositionId(), false, false);
            if (code != 0) {
                logInfo(TAG, "show of " + loader.getAdId() + " refused with code " + code);
                return code;
            }
        }
        return 0;
    }

    /** The loader's ad starts to show. */
    public synchronized void onShowStart(AdLoader loader) {
        for (EventTracker tracker : eventTrackers.values()) {
            tracker.logEvent(loader.getPositionId(), loader.getAdId(), IStatisticsConstant.EventName_AD.AD_IMPRESSION);
        }
    }

    /** The loader's show ended: shown (code 200), or failed with the code; a shown ad goes to every counter. */
    public synchronized void onShowResult(AdLoader loader, int code, String message) {
        // Every tracker logs the result, failures included; only the counters are limited to
        // successful shows.
        for (EventTracker tracker : eventTrackers.values()) {
            tracker.logEventDetailed(loader.getPositionId(), loader.getAdId(),
                    IStatisticsConstant.EventName_AD.AD_IMPRESSION, code, message);
        }
        if (code != RESULT_OK) {
            return;
        }
        for (final AdCountListener listener : countListeners.values()) {
            // The callback may fire later and from any thread. It reports under the counter's
            // type: for example, a type 3 counter answering "12" is sent as key "3" with value
            // "12".
            listener.onAdEvent(loader, result -> {
                logInfo(TAG, "counter " + listener.getType() + ": " + result);
                AdStatisticsReporter.reportKeyValue(String.valueOf(listener.getType()), result);
            });
        }
    }
}
