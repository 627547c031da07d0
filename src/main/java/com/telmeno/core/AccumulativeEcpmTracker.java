/*
 * Adds up the eCPM of each ad event that arrives within 24 hours of the user's attribution time,
 * derives an ARPU from the running total, and reports a new ARPU through the event's callback when
 * it changes. The constructor restores the show count and totals from an MMKV JSON snapshot.
 * Events then flow from onAdEvent through requestEcpm, which applies the 24-hour gate.
 * EcpmRevenueTracker then converts the raw double, and its callback runs accumulate. accumulate
 * updates the shared state and persists a new snapshot under the write lock.
 */
package com.telmeno.core;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.MMKVUtils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.StringHelper;

/**
 * 累计 eCPM 统计
 * <p>
 * 关键点：
 * - 使用 BigDecimal 确保长期高频累加精度
 * - ARPU = (accumulativeEcpm * 100) / 1000，向上舍入保留 3 位小数
 * - 仅在 24 小时内且 ARPU 发生变化时回调（节流）
 * - 持久化 JSON 字段使用字符串格式，避免 Double 精度丢失
 */
public class AccumulativeEcpmTracker implements AdCountListener {

    private static final String logTag = StringHelper.translate("");
    private static final String statsKey = StringHelper.translate("");

    /**
     * Only the write lock is taken, so accumulate runs one call at a time and the count, totals
     * and stored snapshot change together.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * The constructor reads this store and accumulate writes to it.
     */
    private final MMKV storage = MMKVUtils.mmkvWithID(StringHelper.translate(""));
    /** 当前广告展示次数 */
    private int showCount = 0;
    /** 累计 eCPM（BigDecimal 保障精度） */
    private BigDecimal accumulativeEcpm;
    /** 累计 ARPU（BigDecimal 保障精度） */
    private BigDecimal accumulativeArpu;

    /** 持久化快照对象，字段使用字符串保持精度 */
    private static class StatsSnapshot {
        /**
         * These JSON names are the persisted format; renaming them stops earlier snapshots from
         * restoring into these fields.
         */
        @JSONField(name = "currentAdShowCount") public int showCount;
        /**
         * Kept as a string so the BigDecimal round-trips exactly; for example, "0.1" is restored
         * as 0.1 rather than a nearby double.
         */
        @JSONField(name = "accumulativeEcpm") public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU") public String accumulativeArpu;

        public static String serialize(int show, String ecpm, String arpu) {
            StatsSnapshot s = new StatsSnapshot();
            s.showCount = show;
            s.accumulativeEcpm = ecpm;
            s.accumulativeArpu = arpu;
            return JSON.toJSONString(s);
        }
    }

    public AccumulativeEcpmTracker(){
        // 读取持久化状态
        String json = storage.decodeString(StringHelper.translate(""), null);
        // An absent or empty value leaves both totals null, so they fall through to zero below.
        if (!TextUtils.isEmpty(json)) {
            StatsSnapshot snapshot = JSON.parseObject(json, StatsSnapshot.class);
            if (snapshot != null) {
                showCount = snapshot.showCount;
                // 从字符串恢复以避免精度问题
                accumulativeEcpm = new BigDecimal(snapshot.accumulativeEcpm);
                accumulativeArpu = new BigDecimal(snapshot.accumulativeArpu);
            }
        }
        // Covers a first run and a JSON parse that returned null.
        if (accumulativeEcpm == null) accumulativeEcpm = new BigDecimal(0);
        if (accumulativeArpu == null) accumulativeArpu = new BigDecimal(0);
    }

    private void requestEcpm(final String unitId, final double rawEcpm, final AdCountListener.ResultCallback resultCallback) {
        IUserService iUserService = ModuleService.getService(IUserService.class);
        // Without a user service there is no time gate here, and the eCPM is still accumulated.
        if (iUserService != null) {
            long installTime = iUserService.getUserAttributionTime();
            // 24*60*60*1000L is 86,400,000 ms; the L suffix keeps the product in long arithmetic.
            boolean withinDay = System.currentTimeMillis() - installTime <= 24 * 60 * 60 * 1000L;
            if (!withinDay) {
                // 24h 外不统计
                LogUtils.logd(logTag, StringHelper.translate(""));
                return;
            }
        }
        // Accumulation happens inside the conversion callback, so when it runs is decided by
        // EcpmRevenueTracker.
        EcpmRevenueTracker.getInstance().toDecimal(rawEcpm, bd -> accumulate(unitId, iUserService, resultCallback, bd));
    }

    private void accumulate(final String unitId,
                             final IUserService iUserService,
                             final AdCountListener.ResultCallback resultCallback,
                             final BigDecimal singleEcpm) {
        lock.writeLock().lock();
        try {
            LogUtils.logd(logTag, StringHelper.translate("") + unitId);
            LogUtils.logd(logTag, StringHelper.translate("") + singleEcpm);
            LogUtils.logd(logTag, StringHelper.translate("") + showCount);
            LogUtils.logd(logTag, StringHelper.translate("") + accumulativeEcpm.toString());
            LogUtils.logd(logTag, StringHelper.translate("") + accumulativeArpu.toString());
            showCount += 1;
            accumulativeEcpm = accumulativeEcpm.add(singleEcpm);
            LogUtils.logd(logTag, StringHelper.translate("") + showCount);
            LogUtils.logd(logTag, StringHelper.translate("") + accumulativeEcpm.toString());
            BigDecimal hundred = BigDecimal.valueOf(100);
            BigDecimal thousand = BigDecimal.valueOf(1000);
            // ARPU is total*100/1000 at scale 3, rounded away from zero; for example, a total of
            // 12.3456 gives 1234.56/1000 = 1.23456, which becomes 1.235.
            BigDecimal calcArpu = accumulativeEcpm.multiply(hundred).divide(thousand, 3, RoundingMode.UP);
            LogUtils.logd(logTag, StringHelper.translate("") + calcArpu.toString());
            // 判断是否在 24h 内且 ARPU 变化才回调
            if (iUserService != null) {
                long installTime = iUserService.getUserAttributionTime();
                // The window is checked again here because the conversion callback may run later
                // than requestEcpm's check.
                if (System.currentTimeMillis() - installTime <= 24 * 60 * 60 * 1000L) {
                    // compareTo ignores scale, so 1.230 and 1.23 count as unchanged and trigger no
                    // callback.
                    if (calcArpu.compareTo(accumulativeArpu) != 0) {
                        LogUtils.logd(logTag, StringHelper.translate(""));
                        if (resultCallback != null) {
                            resultCallback.onResult(calcArpu.toString());
                        }
                    }
                } else {
                    LogUtils.logd(logTag, StringHelper.translate(""));
                }
            }
            // 无论是否回调都更新本地 arpu
            LogUtils.logd(logTag, StringHelper.translate(""));
            // Stored even when no callback fired, so the next comparison is against the latest
            // ARPU rather than the last one reported.
            accumulativeArpu = calcArpu;
            String snapshot = StatsSnapshot.serialize(showCount,
                    accumulativeEcpm.toString(),
                    accumulativeArpu.toString());
            storage.encode(statsKey, snapshot);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public void onAdEvent(AdLoader adLoader, ResultCallback resultCallback) {
        // 处理 ECPM 累计与 ARPU 计算，并根据结果回调
        requestEcpm(adLoader.getPositionId(), adLoader.getEcpm(), resultCallback);
    }

    /**
     * Intentionally empty: the callback arrives with each onAdEvent call instead.
     */
    @Override
    public void setCallback(ResultCallback resultCallback) {

    }

    @Override
    public int getType() {
        return 10029;
    }
}
