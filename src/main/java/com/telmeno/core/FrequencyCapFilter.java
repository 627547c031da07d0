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
    private int currentDay = -1;
    private Set<String> seenKeys = new HashSet<>();
    private int sampleRate;
    private List<String> whitelist;
    private boolean enabled = false; // 默认为 false
    private void resetDailyIfNeeded() {
        Calendar calendar = Calendar.getInstance();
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
    public void logEvent(String event, String key, String unitId) {}
    @Override
    public void logEventDetailed(String event, String adSource, String unitId,
                                  int adType, String adSourceType) {
        if (!enabled) return;
        if (!StringHelper.translate("").equals(unitId)) return;
        resetDailyIfNeeded();
        if (adType != targetCode || !StringHelper.translate("").equals(adSourceType)) {
            if(seenKeys.remove(normalizeKey(adSource))){
                AdEventDispatcher.getInstance().logInfo(
                        StringHelper.translate(""),
                        StringHelper.translate("")
                                + adSource
                                + "   " + event
                                + adType
                                + "  "
                                + adSourceType
                );
            }
            return;
        }
        if (seenKeys.add(normalizeKey(adSource))) {
            AdEventDispatcher.getInstance().logInfo(
                    StringHelper.translate(""),
                    StringHelper.translate("")
                            + adSource
                            + "   " + event
            );
        }
    }
    
    @Override
    public int queryEvent(String key, String eventId, String eventName,
                          boolean success, boolean isRelatedEvent) {
        if (!enabled) {
            return 0;
        }
        String normalizedEventId = eventId;
        if (!StringHelper.translate("").equals(normalizedEventId)) {
            return 0;
        }
        String normalizedEventName = eventName;
        String normalizedKey = key;
        boolean normalizedSuccess = success;
        if (normalizedSuccess || isRelatedEvent
                || TextUtils.isEmpty(normalizedEventName)) {
            return 0;
        }
        if (this.whitelist == null || !this.whitelist.contains(normalizedEventName)) {
            return 0;
        }
        resetDailyIfNeeded();
        String fusedKey = normalizeKey(normalizedKey);
        if (seenKeys.contains(fusedKey)) {
             int r = new Random().nextInt(100);
             if (r < this.sampleRate) {
                 AdEventDispatcher.getInstance().logInfo(
                         StringHelper.translate(""),
                         StringHelper.translate("") + normalizedKey
                 );
                 return 5;
             } else {
                 AdEventDispatcher.getInstance().logInfo(
                         StringHelper.translate(""),
                         StringHelper.translate("") + normalizedKey
                 );
             }
        }
        return 0;
    }
    private String normalizeKey(String key) {
        return key;
    }
}
