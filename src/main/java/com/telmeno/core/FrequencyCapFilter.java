/*
 * Keeps a per-day set of ad ids whose last outcome for one event matched a target code and
 * message. Later queries for those ids on whitelisted positions return 5 with probability
 * sampleRate percent, and 0 otherwise. logEventDetailed adds and removes ids, queryEvent reads
 * them, and resetDailyIfNeeded clears the set when the day changes. Everything stays inert until
 * setConfig receives a non-empty whitelist.
 */
package com.telmeno.core;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import unnamed.StringHelper;

/**
 * 每日广告加载频次控制插桩
 * 默认全部禁用，即所有事件都会通过且不进行任何统计。
 */
public class FrequencyCapFilter implements EventTracker {
    private final int targetCode = 20001;
    private final String expectedChannel = StringHelper.translate("");
    /**
     * -1 means no day is recorded yet, so the first check just stores today without clearing.
     */
    private int currentDay = -1;
    private Set<String> seenKeys = new HashSet<>();
    private int sampleRate;
    private List<String> whitelist;
    private boolean enabled = false; // 默认为 false
    private void resetDailyIfNeeded() {
        Calendar calendar = Calendar.getInstance();
        // Only the day-of-month number is compared, so any change in that number clears the
        // recorded ids.
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        if (currentDay == -1) {
            currentDay = today;
        } else if (currentDay != today) {
            seenKeys.clear();
            currentDay = today;
        }
    }

    public void setConfig(int sampleRate, List<String> whitelist) {
        this.sampleRate = sampleRate;
        this.whitelist = whitelist;
        // Enabling depends on the whitelist alone; a sampleRate of 0 still enables tracking, but
        // queries never return 5.
        this.enabled = whitelist != null && !whitelist.isEmpty();
        String whitelistStr = (whitelist != null) ? whitelist.toString() : StringHelper.translate("");
        AdEventDispatcher.getInstance().logInfo(
                StringHelper.translate(""),
                StringHelper.translate("") + sampleRate
                        + StringHelper.translate("") + whitelistStr
                        + StringHelper.translate("")
                        + StringHelper.translate(enabled ? "" : "")
                        + StringHelper.translate("")
        );
    }
    @Override
    public void logEvent(String positionId, String adId, String event) {}
    @Override
    public void logEventDetailed(String positionId, String adId, String event,
                                  int code, String message) {
        if (!enabled) return;
        if (!StringHelper.translate("").equals(event)) return;
        resetDailyIfNeeded();
        if (code != targetCode || !StringHelper.translate("").equals(message)) {
            // A different code or message for a recorded id removes it, so a later outcome for the
            // same id stops the filtering.
            if(seenKeys.remove(normalizeKey(adId))){
                AdEventDispatcher.getInstance().logInfo(
                        StringHelper.translate(""),
                        StringHelper.translate("")
                                + adId
                                + "   " + positionId
                                + code
                                + "  "
                                + message
                );
            }
            return;
        }
        // add returns false for an id already present, so only its first match is logged.
        if (seenKeys.add(normalizeKey(adId))) {
            AdEventDispatcher.getInstance().logInfo(
                    StringHelper.translate(""),
                    StringHelper.translate("")
                            + adId
                            + "   " + positionId
            );
        }
    }
    
    @Override
    public int queryEvent(String adId, String event, String positionId,
                          boolean success, boolean isRelatedEvent) {
        if (!enabled) {
            return 0;
        }
        if (!StringHelper.translate("").equals(event)) {
            return 0;
        }
        // Successful or related events and blank positions never trigger the filter.
        if (success || isRelatedEvent
                || TextUtils.isEmpty(positionId)) {
            return 0;
        }
        if (this.whitelist == null || !this.whitelist.contains(positionId)) {
            return 0;
        }
        resetDailyIfNeeded();
        String fusedKey = normalizeKey(adId);
        if (seenKeys.contains(fusedKey)) {
             // nextInt(100) yields 0 to 99, so a sampleRate of 30 returns 5 for 30 of the 100
             // values; a rate at or below 0 never does, and one at or above 100 always does.
             int r = new Random().nextInt(100);
             if (r < this.sampleRate) {
                 AdEventDispatcher.getInstance().logInfo(
                         StringHelper.translate(""),
                         StringHelper.translate("") + adId
                 );
                 return 5;
             } else {
                 AdEventDispatcher.getInstance().logInfo(
                         StringHelper.translate(""),
                         StringHelper.translate("") + adId
                 );
             }
        }
        return 0;
    }
    private String normalizeKey(String key) {
        // Ids are used as given, so distinct spellings of the same id are separate keys.
        return key;
    }
}
