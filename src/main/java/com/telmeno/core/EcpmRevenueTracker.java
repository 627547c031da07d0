/*
 * Keeps a daily running total of ad eCPM values and a value derived from it, and reports the
 * derived value to a callback when it changes. Each ad event passes from onAdEvent through
 * trackRevenue and toDecimal to applyRevenue. applyRevenue holds a write lock, resets the totals
 * when the saved day is not today, and saves the whole state as one JSON string in an MMKV store.
 * A single instance, built on first getInstance call, reloads that state when it is constructed.
 */
package com.telmeno.core;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.MMKVUtils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.StringHelper;

public class EcpmRevenueTracker implements AdCountListener {

    private static final String logTag = StringHelper.translate("");
    private static final String totalKey = StringHelper.translate("");
    private static final String lastUpdateDayKey = StringHelper.translate("");
    private static final String stateKey = StringHelper.translate("");

    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final SimpleDateFormat dateFormat;
    private final MMKV store;

    private int showCount;
    private BigDecimal accumulatedEcpm;
    private BigDecimal accumulatedArpu;
    private String lastUpdateDay;

    /**
     * toDecimal calls back on the same thread, so applyRevenue has finished before this method
     * returns.
     */
    private void trackRevenue(String adId, double revenue, final ResultCallback callback) {
        toDecimal(revenue, new DecimalCallback() {
            @Override
            public void onResult(BigDecimal bd) {
                applyRevenue(adId, callback, bd);
            }
        });
    }
    
    private void applyRevenue(String adId, ResultCallback callback, BigDecimal ecpmValue) {
        this.lock.writeLock().lock();
        try {
            LogUtils.logd(logTag, StringHelper.translate("") + adId);
            LogUtils.logd(logTag, StringHelper.translate("") + ecpmValue);

            // A missing or empty lastUpdateDay also counts as a new day, so the first event with
            // no saved state starts from zero.
            if (!isSameDay(lastUpdateDay)) {
                showCount = 0;
                accumulatedEcpm = new BigDecimal(0);
                accumulatedArpu = new BigDecimal(0);
            }

            LogUtils.logd(logTag, StringHelper.translate("") + showCount);
            LogUtils.logd(logTag, StringHelper.translate("") + accumulatedEcpm.toString());
            LogUtils.logd(logTag, StringHelper.translate("") + accumulatedArpu.toString());
            showCount++;

            accumulatedEcpm = accumulatedEcpm.add(ecpmValue);
            LogUtils.logd(logTag, StringHelper.translate("") + showCount);
            LogUtils.logd(logTag, StringHelper.translate("") + accumulatedEcpm.toString());

            // The derived value is the total eCPM times 100, divided by 1000, kept to three
            // decimals and rounded up. For example, a total of 12.345 gives 1234.5 / 1000 =
            // 1.2345, stored as 1.235.
            BigDecimal newArpu = accumulatedEcpm
                    .multiply(BigDecimal.valueOf(100L))
                    .divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);

            LogUtils.logd(logTag, StringHelper.translate("") + newArpu.toString());

            if (isToday()) {
                LogUtils.logd(logTag, StringHelper.translate(""));
                // The callback fires only when the new value differs in number from the last one.
                // compareTo ignores scale, so 1.2 and 1.200 count as equal.
                if (newArpu.compareTo(accumulatedArpu) != 0) {
                    LogUtils.logd(logTag, StringHelper.translate(""));
                    if (callback != null) {
                        callback.onResult(newArpu.toString());
                    }
                }
            } else {
                LogUtils.logd(logTag, StringHelper.translate(""));
            }

            LogUtils.logd(logTag, StringHelper.translate(""));
            // State is updated and saved even when the callback did not fire. The save happens
            // inside the lock, so events from different threads are saved in order.
            accumulatedArpu = newArpu;
            lastUpdateDay = dateFormat.format(System.currentTimeMillis());
            String json = RevenueCache.toJson(showCount, accumulatedEcpm.toString(), accumulatedArpu.toString(), lastUpdateDay);
            store.putString(stateKey, json);

        } finally {
            lock.writeLock().unlock();
        }
    }


    private boolean isSameDay(String day) {
        if (TextUtils.isEmpty(day)) return false;
        return day.equals(dateFormat.format(System.currentTimeMillis()));
    }

    private static class InstanceHolder {
        private static final EcpmRevenueTracker INSTANCE = new EcpmRevenueTracker();
    }

    public static EcpmRevenueTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Loads state saved by applyRevenue. If nothing is stored, or the JSON parses to null, the
     * counters start at zero and lastUpdateDay stays null.
     */
    private EcpmRevenueTracker() {
        dateFormat = new SimpleDateFormat(StringHelper.translate(""), Locale.getDefault());
        store = MMKVUtils.mmkvWithID(StringHelper.translate(""));

        showCount = 0;
        String json = store.getString(StringHelper.translate(""), null);
        if (!TextUtils.isEmpty(json)) {
            RevenueCache cache = JSON.parseObject(json, RevenueCache.class);
            if (cache != null) {
                showCount = cache.showCount;
                accumulatedEcpm = new BigDecimal(cache.accumulativeEcpm);
                accumulatedArpu = new BigDecimal(cache.accumulativeArpu);
                lastUpdateDay = cache.cacheDayArpu;
            }
        }

        // These fallbacks make sure applyRevenue never adds to a null total.
        if (accumulatedEcpm == null) accumulatedEcpm = new BigDecimal(0);
        if (accumulatedArpu == null) accumulatedArpu = new BigDecimal(0);
    }

    @Override
    public void setCallback(ResultCallback listener) {}

    /**
     * Compares today's formatted date with a day kept under its own key, apart from the saved
     * state. If they differ or nothing is stored, it saves today and returns true. Otherwise it
     * returns the result of comparing the two equal strings.
     */
    private boolean isToday() {
        String lastDay = store.getString(lastUpdateDayKey, null);
        String now = dateFormat.format(System.currentTimeMillis());
        if (!now.equals(lastDay)) {
            store.putString(lastUpdateDayKey, now);
            return true;
        }
        return lastDay.equals(now);
    }
    
    @Override
    public void onAdEvent(final AdLoader loader, final ResultCallback callback) {
        if (loader == null) return;
        trackRevenue(loader.getAdId(), loader.getEcpm(), callback);
    }

    @Override
    public int getType() {
        return 10;
    }

    public interface DecimalCallback {
        void onResult(BigDecimal result);
    }

    /**
     * BigDecimal.valueOf uses the double's shortest decimal string, so 0.1 stays 0.1 rather than
     * its exact binary expansion. The callback runs on the calling thread.
     */
    public void toDecimal(double ecpmValue, DecimalCallback callback) {
        callback.onResult(BigDecimal.valueOf(ecpmValue));
    }

    /**
     * The annotations fix the JSON key names, so renaming these fields does not change the saved
     * format. The amounts are kept as strings so no BigDecimal precision is lost.
     */
    private static class RevenueCache {
        @JSONField(name = "currentAdShowCount")
        public int showCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        public static String toJson(int showCount, String accumulativeEcpm,String accumulativeArpu, String day) {
            RevenueCache cache = new RevenueCache();
            cache.showCount = showCount;
            cache.accumulativeEcpm = accumulativeEcpm;
            cache.accumulativeArpu = accumulativeArpu;
            cache.cacheDayArpu = day;
            return JSON.toJSONString(cache);
        }
    } 
}
