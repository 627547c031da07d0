/*
 * Declares the per-type counters that AdEventDispatcher calls for each ad shown with code 200.
 */
package com.telmeno.core;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * Counts what the shown ads earn or how many there are. {@link AdEventDispatcher} hands each shown ad to every
 * registered listener, which answers through the callback when its count changes; its type tells its answers apart.
 */
public interface AdCountListener {

    void onAdEvent(AdLoader adLoader, ResultCallback resultCallback);

    void setCallback(ResultCallback resultCallback);

    /**
     * The key AdEventDispatcher stores this counter under and reports its results under.
     * Registering a counter whose type is already present replaces the earlier one.
     */
    int getType();

    interface ResultCallback {
        void onResult(String result);
    }
}
