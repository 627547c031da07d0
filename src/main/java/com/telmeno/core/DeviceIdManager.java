/*
 * Obtains a device token from the Tongdun FMAgent SDK and hands it to callers of requestDeviceId,
 * falling back to a stored token or to a delayed flush. init builds the SDK options, then
 * initialises the SDK and queries it on a worker thread. Both the synchronous query result (type
 * 1) and the SDK callback token (type 0) go through dispatchResult. requestDeviceId answers at
 * once from a known or recent stored token. Otherwise it queues the callback and schedules
 * conditionalFlush after the stored wait time. The resolved flag lets only one of dispatchResult
 * and conditionalFlush deliver the queue.
 */
package com.telmeno.core;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.TDOption;
import cn.tongdun.android.shell.inter.FMCallback;

import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;
import com.telmeno.core.deviceActivate.controller.BlackPkgNetController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdPrefsStore;
import unnamed.StringHelper;

/**
 * 设备标识管理器
 *
 * 负责获取和管理设备唯一标识（DeviceId）。
 * 使用异步回调机制，支持超时控制。
 *
 */
public class DeviceIdManager {

    /** 日志标签 */
    public static final String logTag = StringHelper.translate("");

    /**
     * 回调接口
     */
    public interface DeviceIdCallback {
        /**
         * Callers can receive an empty string when no token is known.
         */
        void onResult(String deviceId);
    }

    /** 待处理的回调列表 */
    private static final List<DeviceIdCallback> pendingCallbacks = new CopyOnWriteArrayList<>();

    /** 当前设备ID */
    private static String deviceId;

    /** 开始时间（毫秒） */
    public static long startTime = SystemClock.elapsedRealtime();

    /** 标识是否已回调 */
    private static final AtomicBoolean resolved = new AtomicBoolean(false);

    /** 初始结果 */
    public static Pair<String, Integer> initResult;

    /** 回调结果 */
    public static Pair<String, Integer> callbackResult;

    /**
     * 保存等待时长
     *
     * @param delay 延迟时间（毫秒）
     */
    public static void reportElapsed(long delay) {
        LogUtils.logi(logTag, StringHelper.translate("") + delay);
        // The saved delay is what requestDeviceId later waits before flushing queued callbacks; a
        // stored 0 disables queuing.
        AdPrefsStore.saveLastTime(delay);
    }

    /**
     * 初始化设备ID
     *
     * @param ctx 上下文
     */
    public static void init(final Context ctx) {
        LogUtils.logi(logTag, StringHelper.translate(""));
        startTime = SystemClock.elapsedRealtime();
        TDOption option = new FMAgent.Builder().production(true).disableSensor().callback(new FMCallback() {
            @Override
            public void onEvent(String token) {
                LogUtils.logi(StringHelper.translate(""), StringHelper.translate("") + token);
                // Set before dispatching, so getCachedId prefers this token over initResult from
                // then on.
                callbackResult = new Pair<>(token, 0);
                dispatchResult(token, 0, startTime);
                if(!TextUtils.isEmpty(token)) {
                    AdPrefsStore.saveToken(token);
                }
                BlackPkgNetController blackPkgNetController = new BlackPkgNetController(ctx);
                blackPkgNetController.request(token,null,null);
            }
        }).build();
        // SDK initialisation and the synchronous query run off the caller's thread.
        ThreadUtils.runInGlobalWorkThread(()->initSdk(ctx, option));
        LogUtils.logi(logTag, StringHelper.translate(""));
    }

    /**
     * 初始化SDK
     *
     * @param ctx    上下文
     * @param option SDK配置选项
     */
    private static void initSdk(Context ctx, TDOption option) {
        FMAgent.init(ctx, option);
        String eventResult = FMAgent.onEvent(ctx);
        LogUtils.logi(logTag, StringHelper.translate("") + eventResult);
        initResult = new Pair<>(eventResult, 1);
        dispatchResult(eventResult, 1, startTime);
    }

    /**
     * 请求设备ID
     *
     * @param callback 回调
     */
    public static void requestDeviceId(DeviceIdCallback callback) {
        LogUtils.logi(logTag, StringHelper.translate("") + callback);
        resolved.set(false);
        // A null callback marks the round resolved, so queued callbacks are not delivered by
        // dispatchResult or conditionalFlush until the next request.
        if (callback == null) {
            resolved.set(true);
            return;
        }
        String storedId = getCachedId();

        if(TextUtils.isEmpty(storedId)) {
            long tokenTime = AdPrefsStore.getTokenTime();
            // 7*24*60*60*1000 is 604,800,000, which fits in an int; a token saved three days ago
            // is reused.
            boolean isWithinWeek = System.currentTimeMillis() - tokenTime < 7 * 24 * 60 * 60 * 1000; // 判断是否在7天内
            if(isWithinWeek) {
                storedId = AdPrefsStore.getToken();
                LogUtils.logi(logTag,StringHelper.translate("") +storedId);
            } else {
                LogUtils.logi(logTag, StringHelper.translate(""));
            }
        }
        long lastTime = AdPrefsStore.getLastTime();
        LogUtils.logi(logTag, StringHelper.translate("") + lastTime);
        // The callback is queued only when no id is known and a nonzero wait is stored; otherwise
        // it is answered now, possibly with "".
        if(TextUtils.isEmpty(storedId) && lastTime != 0) {
            pendingCallbacks.add(callback);
            ThreadUtils.runInGlobalWorkThreadDelay(()->conditionalFlush(), lastTime);
        } else {
            resolved.set(true);
            deviceId = storedId;
            callback.onResult(storedId);
            long duration = SystemClock.elapsedRealtime() - startTime;
            StatisticsJsonHelper.reportResultEvent(false, -1, duration);
            LogUtils.logi(logTag, StringHelper.translate("") + storedId);
        }
    }

    /**
     * 获取缓存的ID
     *
     * @return 缓存的ID
     */
    private static String getCachedId() {
        // The callback token wins over the init result; a hit is reported with its type, and "" is
        // returned when neither exists.
        if (callbackResult != null) {
            long duration = SystemClock.elapsedRealtime() - startTime;
            StatisticsJsonHelper.reportResultEvent(true, callbackResult.second, duration);
            return callbackResult.first;
        } else if (initResult != null) {
            long duration = SystemClock.elapsedRealtime() - startTime;
            StatisticsJsonHelper.reportResultEvent(true, initResult.second, duration);
            return initResult.first;
        }
        return "";
    }

    /**
     * 分发结果给回调
     *
     * @param id     设备ID
     * @param type   类型
     * @param start  开始时间
     */
    private static void dispatchResult(String id, int type, long start) {
        // Empty ids are neither delivered nor reported, but the timing event below is still sent.
        if (!TextUtils.isEmpty(id) ) {
            if( pendingCallbacks.size() > 0) {
                // The compareAndSet makes this race with conditionalFlush deliver the queue once
                // per round.
                if(resolved.compareAndSet(false, true)) {
                    deviceId = id;
                    for (DeviceIdCallback callback : pendingCallbacks) {
                        callback.onResult(id);
                    }
                    pendingCallbacks.clear();
                    long duration = SystemClock.elapsedRealtime() - start;
                    StatisticsJsonHelper.reportResultEvent(false, -1, duration);
                    LogUtils.logi(logTag, StringHelper.translate("") + id + StringHelper.translate("") + type);
                }
            }
            new EventReportController(AdCore.getContext()).reportEvent(id, type);
        }
        long duration = SystemClock.elapsedRealtime() - start;
        StatisticsJsonHelper.reportTimingEvent(false, duration, type);
    }

    /**
     * 条件刷新待处理的回调
     */
    private static void conditionalFlush() {
        // Runs after the stored delay; if no token arrived, queued callbacks get whatever
        // getCachedId returns, possibly "".
        if (resolved.get() == false) {
            if (pendingCallbacks.size() >= 1 && resolved.compareAndSet(false, true)) {
                String cachedId = getCachedId();
                deviceId = cachedId;
                for (DeviceIdCallback callback : pendingCallbacks) {
                    callback.onResult(deviceId);
                }
                LogUtils.logi(logTag, StringHelper.translate("") + deviceId + StringHelper.translate("") + pendingCallbacks.size());
                pendingCallbacks.clear();
                long duration = SystemClock.elapsedRealtime() - startTime;
                StatisticsJsonHelper.reportResultEvent(false, -1, duration);
            }
        }
    }
}
