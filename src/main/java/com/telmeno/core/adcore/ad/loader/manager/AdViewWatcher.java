/*
 * Pairs an ad's show with a preceding show call. startWatch() records a key with its resource
 * keys, and endWatch() removes the key and remembers whether it was present. isClickSame() returns
 * that remembered result, which belongs to the latest endWatch() for any key.
 */
package com.telmeno.core.adcore.ad.loader.manager;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Watches that an ad's show came through the app's own show call, with the resources it was shown with. */
public class AdViewWatcher {

    private static final AdViewWatcher instance = new AdViewWatcher();
    /**
     * ConcurrentHashMap rejects null keys and values, so both startWatch() arguments must be
     * non-null.
     */
    private final Map<String, List<String>> watching = new ConcurrentHashMap<>();
    private volatile boolean lastShowWatched;

    public static AdViewWatcher getInstance() {
        return instance;
    }

    public void startWatch(String key, List<String> resourceKeys) {
        watching.put(key, resourceKeys);
    }

    /** The show of the ad has begun: whether it came through a watched show call. */
    public boolean endWatch(String key) {
        // A key counts once: a second endWatch() for it returns false until startWatch() adds it
        // again.
        lastShowWatched = watching.remove(key) != null;
        return lastShowWatched;
    }

    public boolean isSameResource(String expected, String actual) {
        // A null or empty actual gives false, even when expected is also empty.
        return !TextUtils.isEmpty(actual) && actual.equals(expected);
    }

    /** Whether the click came on the ad that the last watched show put up. */
    public boolean isClickSame() {
        return lastShowWatched;
    }
}
