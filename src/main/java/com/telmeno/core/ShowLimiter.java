/*
 * Limits how many ad shows may happen within a sliding time window. A matching logEvent marks a
 * show as pending by position and ad id. A matching logEventDetailed for the same key moves it
 * into a list of completion timestamps. queryEvent counts pending plus recent shows against the
 * limit. configure must be called with positive values first; until then the other methods return
 * early.
 */
package com.telmeno.core;

import android.os.SystemClock;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import unnamed.StringHelper;

public class ShowLimiter implements EventTracker {

    private boolean enabled;
    private int timeWindowSeconds;
    private int maxShowCount;

    // keys added by logEvent that have not completed yet
    private Set<String> pendingKeys;
    // timestamps of completed keys, evicted once older than the time window
    private LinkedList<Long> showTimestamps;

    public ShowLimiter() {
        timeWindowSeconds = 0;
        maxShowCount = 0;
        pendingKeys = new HashSet<String>();
        showTimestamps = new LinkedList<Long>();
        enabled = false;
    }

    /**
     * Joins position id and ad id with a separator, so the pair, not the ad id alone, identifies a
     * show.
     */
    private String buildKey(String positionId, String adId) {
        return positionId + StringHelper.translate("") + adId;
    }

    private void evictExpired() {
        Long oldest = showTimestamps.peekFirst();
        // Uses the elapsedRealtime clock, which only moves forward, so changes to the wall clock
        // do not move the window. Timestamps are added in time order, so stopping at the first
        // recent one is enough. With a 60-second window, a show exactly 60000 ms old is removed.
        while (oldest != null && (SystemClock.elapsedRealtime() - oldest) >= timeWindowSeconds * 1000) {
            showTimestamps.poll();
            oldest = showTimestamps.peekFirst();
        }
    }

    @Override
    public void logEvent(String positionId, String adId, String event) {
        if (!enabled) return;
        if (!StringHelper.translate("").equals(event)) return;
        String key = buildKey(positionId, adId);
        pendingKeys.add(key);
    }

    @Override
    public void logEventDetailed(String positionId, String adId, String event,
                                 int code, String message) {
        if (!enabled) return;
        if (!StringHelper.translate("").equals(event)) return;
        String key = buildKey(positionId, adId);
        // record a timestamp when a pending key completes
        if (pendingKeys.remove(key)) {
            showTimestamps.offer(SystemClock.elapsedRealtime());
        }
    }

    @Override
    public int queryEvent(String adId, String event, String positionId,
                          boolean success, boolean related) {
        if (!enabled) return 0;

        if (!StringHelper.translate("").equals(event)) return 0;
        // Only requests with success set to false are checked against the limit.
        if (success) return 0;

        evictExpired();

            int shownCount = showTimestamps.size();
            int pendingCount = pendingKeys.size();
            int totalInWindow = shownCount + pendingCount;

            String diagnosticMsg = StringHelper.translate("") +
                    adId +
                    StringHelper.translate("") + shownCount +
                    StringHelper.translate("") +
                    StringHelper.translate("") + pendingCount +
                    StringHelper.translate("");

            // Pending shows count too. For example, with a limit of 3, two completed shows plus
            // one pending show already return 6.
            if (totalInWindow >= maxShowCount) {
                diagnosticMsg += StringHelper.translate("");
                AdEventDispatcher.getInstance().logInfo(StringHelper.translate(""), diagnosticMsg);
                return 6;
            }

            AdEventDispatcher.getInstance().logInfo(StringHelper.translate(""), diagnosticMsg);

            return 0;
        }

    public void configure(int timeWindow, int maxShow) {
        timeWindowSeconds = timeWindow;
        maxShowCount = maxShow;
        // A zero or negative value for either argument turns the limiter off.
        enabled = timeWindow > 0 && maxShow > 0;

        String logMsg = StringHelper.translate("") + timeWindow +
                StringHelper.translate("") + maxShow +
                StringHelper.translate("") +
                StringHelper.translate(enabled ? "" : "") +
                StringHelper.translate("");
        AdEventDispatcher.getInstance().logInfo(StringHelper.translate(""), logMsg);
    }
}
