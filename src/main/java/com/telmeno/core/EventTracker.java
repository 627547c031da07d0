package com.telmeno.core;

/**
 * Watches the ad events of the sources and may refuse the next show. {@link AdEventDispatcher} logs a show's
 * start with {@link #logEvent} and its result with {@link #logEventDetailed}, and asks {@link #queryEvent}
 * before a show: 0 lets it go on, any other code refuses it.
 */
public interface EventTracker {

    /** A show starts: the position, the ad's code id, and the event. */
    void logEvent(String positionId, String adId, String event);

    /** A show ended: shown (code 200), or failed with the code and message. */
    void logEventDetailed(String positionId, String adId, String event, int code, String message);

    /** Whether the ad of the code id may show now at the position: 0, or the code that refuses it. */
    int queryEvent(String adId, String event, String positionId, boolean success, boolean related);
}
