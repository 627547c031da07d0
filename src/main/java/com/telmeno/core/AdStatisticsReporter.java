/*
 * Builds analytics events for an ad-loading pipeline and hands them to a tracker. The events cover
 * requests, fills, impressions, clicks, closes, rewards, installs, config results and per-source
 * statistics. Each public static report method fills a JSONObject from a StatisticsAdBean or
 * AdSourceStatBean through shared fillers (fillAdInfo wraps fillPositionInfo, plus fillSourceInfo,
 * putLimitInfo and fillEventData), then calls send or sendWithoutUpload on a lazily created
 * singleton. Both paths go through buildPayload, which starts from a device and app parameter map
 * built once with the singleton, then adds network, city, a timestamp and the event fields. send
 * also forwards events whose name matches one of two checked names to a third-party uploader, and
 * a JSONException either drops an event or leaves it partly filled, depending on where the method
 * places its send call.
 */
package com.telmeno.core;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.telmeno.core.adcore.ad.controller.StatisticsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.LoaderConfig;
import com.telmeno.core.adcore.ad.statistics.bean.AdSourceStatBean;
import com.telmeno.core.adcore.ad.statistics.bean.AdStatEventBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.SceneUtil;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.net.NetUtil;
import com.telmeno.core.sensorsdata.SensorsDataUtils;
import com.telmeno.core.statistics.third_party.ThirdPartyFactory;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.NetworkTypeLabel;
import unnamed.StringHelper;

/**
 * Every member used from outside is static; the private instance holds only the common parameter
 * map and the two send paths, reached through getInstance.
 */
public class AdStatisticsReporter {
    /**
     * Log tag for the formatted JSON dumps that reportAdRequestResult and buildPayload write in
     * debug mode; it is public and mutable, so whatever value it holds at call time is used.
     */
    public static String logTag;

    /**
     * Returns silently on a null bean. Otherwise it layers position and ad fields from fillAdInfo,
     * then request counters, timings and click details, and sends through the uploading path.
     */
    public static void reportAdClick(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillAdInfo(statisticsAdBean, json);
            json.put(StringHelper.translate(""), statisticsAdBean.getUnitRequestNum());
            json.put(StringHelper.translate(""), statisticsAdBean.getUnitRequestType());
            json.put(StringHelper.translate(""), statisticsAdBean.getStartRequestTime());
            json.put(StringHelper.translate(""), statisticsAdBean.getFinishRequestTime());
            // The ad-pool position id is optional: when it is null the key is left out rather than
            // written as JSON null.
            if (statisticsAdBean.getAdpoolAdposId() != null) {
                json.put(StringHelper.translate(""), statisticsAdBean.getAdpoolAdposId());
            }
            json.put(StringHelper.translate(""), statisticsAdBean.getAdClickTake());
            json.put(StringHelper.translate(""), statisticsAdBean.isInstall());
            // The click-same flag is a nullable object, so an unset value adds no key instead of
            // defaulting to false.
            if (statisticsAdBean.getIsCilckSame() != null) {
                json.put(StringHelper.translate(""), statisticsAdBean.getIsCilckSame());
            }
            // Event-data extras from the bean are attached after all fixed fields, just before the
            // send.
            fillEventData(json, statisticsAdBean);
            // The send is inside the try block, so a JSONException from any put above skips the
            // event entirely instead of sending a partial one.
            getInstance().send(StringHelper.translate(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazy holder: the JVM initialises this nested class, and so builds the single reporter and
     * its common parameter map, only on the first getInstance call, and class initialisation runs
     * once even under concurrent first calls.
     */
    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

    /**
     * Per-source counters (request, fill, show, click, cache and pool sizes) go out without the
     * third-party upload. sourceBean must be non-null: fillSourceInfo dereferences it, and a
     * NullPointerException is not caught here.
     */
    public static void reportAdSourceStats(AdSourceStatBean sourceBean) {
        JSONObject json = new JSONObject();
        try {
            fillSourceInfo(sourceBean, json);
            json.put(StringHelper.translate(""), sourceBean.getRequestCount());
            json.put(StringHelper.translate(""), sourceBean.getFillCount());
            json.put(StringHelper.translate(""), sourceBean.getShowCount());
            json.put(StringHelper.translate(""), sourceBean.getClickCount());
            long cacheTake = sourceBean.getCacheTake();
            // A cache duration of zero or less means no measurement, so the key is omitted; for
            // example a cacheTake of 0 adds nothing, while 120 adds 120.
            if (cacheTake > 0) {
                json.put(StringHelper.translate(""), cacheTake);
            }
            json.put(StringHelper.translate(""), sourceBean.getCacheSize());
            json.put(StringHelper.translate(""), sourceBean.getPoolSize());
            int cacheIndex = sourceBean.getCacheIndex();
            // A negative cache index is replaced by a fixed string value rather than a number, so
            // this key's JSON type depends on the index: 2 is written as the int 2, and -1 as the
            // string.
            json.put(StringHelper.translate(""), cacheIndex >= 0 ? cacheIndex : StringHelper.translate(""));
            int waitCount = sourceBean.getWaitCount();
            // Wait counts are normalised so that any non-positive value is reported as -1; a wait
            // count of 0 becomes -1 and 3 stays 3.
            json.put(StringHelper.translate(""), waitCount > 0 ? waitCount : -1);
            // These three debug lines bracket a one-line summary of cache take, cache size, pool
            // size, cache index and wait count, using the raw, not normalised, values.
            LogUtils.logd(StringHelper.translate(""), StringHelper.translate(""));
            LogUtils.logd(StringHelper.translate(""), StringHelper.translate("") + cacheTake + StringHelper.translate("") + StringHelper.translate("") + StringHelper.translate("") + sourceBean.getCacheSize() + StringHelper.translate("") + StringHelper.translate("") + StringHelper.translate("") + sourceBean.getPoolSize() + StringHelper.translate("") + StringHelper.translate("") + StringHelper.translate("") + cacheIndex + StringHelper.translate("") + StringHelper.translate("") + StringHelper.translate("") + waitCount + StringHelper.translate(""));
            LogUtils.logd(StringHelper.translate(""), StringHelper.translate(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The send sits after the try block, so a JSONException part-way through still sends
        // whatever fields were put before it.
        getInstance().sendWithoutUpload(StringHelper.translate(""), json);
    }

    /**
     * Close events carry the same request counters and timings as click events, plus the close
     * duration, and are skipped silently for a null bean.
     */
    public static void reportAdClose(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillAdInfo(statisticsAdBean, json);
            json.put(StringHelper.translate(""), statisticsAdBean.getUnitRequestNum());
            json.put(StringHelper.translate(""), statisticsAdBean.getUnitRequestType());
            json.put(StringHelper.translate(""), statisticsAdBean.getStartRequestTime());
            json.put(StringHelper.translate(""), statisticsAdBean.getFinishRequestTime());
            // Close duration comes from the bean as already measured; nothing here computes it.
            json.put(StringHelper.translate(""), statisticsAdBean.getAdCloseTake());
            if (statisticsAdBean.getIsCilckSame() != null) {
                json.put(StringHelper.translate(""), statisticsAdBean.getIsCilckSame());
            }
            fillEventData(json, statisticsAdBean);
            getInstance().send(StringHelper.translate(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Install events reuse the click layout, including the optional ad-pool position id, click
     * duration and install flag, but without the click-same flag.
     */
    public static void reportAdInstall(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillAdInfo(statisticsAdBean, json);
            json.put(StringHelper.translate(""), statisticsAdBean.getUnitRequestNum());
            json.put(StringHelper.translate(""), statisticsAdBean.getUnitRequestType());
            json.put(StringHelper.translate(""), statisticsAdBean.getStartRequestTime());
            json.put(StringHelper.translate(""), statisticsAdBean.getFinishRequestTime());
            if (statisticsAdBean.getAdpoolAdposId() != null) {
                json.put(StringHelper.translate(""), statisticsAdBean.getAdpoolAdposId());
            }
            json.put(StringHelper.translate(""), statisticsAdBean.getAdClickTake());
            json.put(StringHelper.translate(""), statisticsAdBean.isInstall());
            fillEventData(json, statisticsAdBean);
            getInstance().send(StringHelper.translate(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reward events carry the reward duration and, when set, the show-with-view flag, and use the
     * uploading send path.
     */
    public static void reportAdReward(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillAdInfo(statisticsAdBean, json);
            json.put(StringHelper.translate(""), statisticsAdBean.getUnitRequestNum());
            json.put(StringHelper.translate(""), statisticsAdBean.getUnitRequestType());
            json.put(StringHelper.translate(""), statisticsAdBean.getStartRequestTime());
            json.put(StringHelper.translate(""), statisticsAdBean.getFinishRequestTime());
            json.put(StringHelper.translate(""), statisticsAdBean.getAdRewardTake());
            // Show-with-view is nullable; a null value adds no key.
            if (statisticsAdBean.getIsShowWithView() != null) {
                json.put(StringHelper.translate(""), statisticsAdBean.getIsShowWithView());
            }
            fillEventData(json, statisticsAdBean);
            getInstance().send(StringHelper.translate(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportNoop(StatisticsAdBean statisticsAdBean) {
    }

    /**
     * Reports the result of loading position configuration, built from position fields, strategy
     * and crowd ids, module, result code and message, timings and any limit information. No null
     * guard exists, so a null bean fails on the first getter inside fillPositionInfo.
     */
    public static void reportConfigResult(StatisticsAdBean statisticsAdBean) {
        JSONObject json = new JSONObject();
        try {
            fillPositionInfo(statisticsAdBean, json);
            json.put(StringHelper.translate(""), statisticsAdBean.getStgType());
            json.put(StringHelper.translate(""), statisticsAdBean.getStgId());
            json.put(StringHelper.translate(""), statisticsAdBean.getStgName());
            json.put(StringHelper.translate(""), statisticsAdBean.getCrowdId());
            json.put(StringHelper.translate(""), statisticsAdBean.getAdModule());
            json.put(StringHelper.translate(""), statisticsAdBean.getAdModuleName());
            json.put(StringHelper.translate(""), statisticsAdBean.getConfigResultCode());
            json.put(StringHelper.translate(""), statisticsAdBean.getConfigResultMessage());
            json.put(StringHelper.translate(""), statisticsAdBean.getStartRequestTime());
            json.put(StringHelper.translate(""), statisticsAdBean.getFinishRequestTime());
            json.put(StringHelper.translate(""), statisticsAdBean.getAdRequestTake());
            json.put(StringHelper.translate(""), statisticsAdBean.getSessionId());
            // putLimitInfo declares JSONException, so a failure there jumps to the catch below,
            // and the event is still sent with the fields put so far.
            putLimitInfo(json, statisticsAdBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Event data and the send run outside the try block, so a config event is always sent once
        // the bean is non-null, even after a failed put.
        fillEventData(json, statisticsAdBean);
        getInstance().send(StringHelper.translate(""), json);
    }

    /**
     * Writes the position identity shared by most ad events. It catches its own JSONException, so
     * callers never see one from this method, but a failed put leaves the remaining keys unset.
     */
    private static void fillPositionInfo(StatisticsAdBean statisticsAdBean, JSONObject json) {
        try {
            json.put(StringHelper.translate(""), statisticsAdBean.getPositionId());
            json.put(StringHelper.translate(""), statisticsAdBean.getAdPosId());
            json.put(StringHelper.translate(""), statisticsAdBean.getAdPosDbId());
            String vPosId = statisticsAdBean.getvAdPosId();
            // When the bean has a virtual position id, the virtual id and name fill this pair of
            // keys; otherwise the real position id and name are written under the same keys, so
            // receivers always get one of the two.
            if (!TextUtils.isEmpty(vPosId)) {
                json.put(StringHelper.translate(""), vPosId);
                json.put(StringHelper.translate(""), statisticsAdBean.getvAdPosName());
            } else {
                json.put(StringHelper.translate(""), statisticsAdBean.getAdPosId());
                json.put(StringHelper.translate(""), statisticsAdBean.getAdPosName());
            }
            json.put(StringHelper.translate(""), statisticsAdBean.getAdPosName());
            json.put(StringHelper.translate(""), statisticsAdBean.getAdPositionType());
            json.put(StringHelper.translate(""), statisticsAdBean.getAdPositionTypeName());
            json.put(StringHelper.translate(""), statisticsAdBean.getShowLimit());
            json.put(StringHelper.translate(""), statisticsAdBean.getEcpmLimit());
            // The config version and user group are read from global singletons at call time, not
            // from the bean, so they reflect the currently loaded configuration.
            json.put(StringHelper.translate(""), LoaderConfig.getInstance().getConfigVersion());
            json.put(StringHelper.translate(""), AdCore.getConfig().getUserGroup());
            json.put(StringHelper.translate(""), statisticsAdBean.getLoadMode());
            // Both request ids are optional and added only when non-empty.
            if (!TextUtils.isEmpty(statisticsAdBean.getCsjRequestId())) {
                json.put(StringHelper.translate(""), statisticsAdBean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getPlacementRequestId())) {
                json.put(StringHelper.translate(""), statisticsAdBean.getPlacementRequestId());
            }
            // IP and city are added only when the user service is registered and has login info;
            // if either is missing the two keys are absent.
            IUserService iUserService = ModuleService.getService(IUserService.class);
            if (iUserService != null) {
                WxUserLoginResult wxUserInfo = iUserService.getWxUserInfo();
                if (wxUserInfo != null) {
                    String currentIp = wxUserInfo.getCurrentIp();
                    String currentCity = wxUserInfo.getCurrentCity();
                    json.put(StringHelper.translate(""), currentIp);
                    json.put(StringHelper.translate(""), currentCity);
                }
            }
            // The hash code of the target ad worker is written as-is, so it identifies a worker
            // object only within one process run.
            json.put(StringHelper.translate(""), statisticsAdBean.getTargetAdWorkerHashCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Minimal position event with position id, session id, config version and user group, then
     * event data, sent through the uploading path. The bean must be non-null, because the first
     * getter is called before any guard.
     */
    public static void reportAdPosition(StatisticsAdBean statisticsAdBean) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringHelper.translate(""), statisticsAdBean.getAdPosId());
            json.put(StringHelper.translate(""), statisticsAdBean.getSessionId());
            json.put(StringHelper.translate(""), LoaderConfig.getInstance().getConfigVersion());
            json.put(StringHelper.translate(""), AdCore.getConfig().getUserGroup());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fillEventData(json, statisticsAdBean);
        getInstance().send(StringHelper.translate(""), json);
    }

    /**
     * Reports one session outcome for a source and placement, with a success value picked between
     * two strings by the flag, and the count sent as a string, so 3 is written as "3". A null bean
     * returns silently.
     */
    public static void reportAdSessionInfo(StatisticsAdBean statisticsAdBean, boolean success, int count) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put(StringHelper.translate(""), StringHelper.translate(success ? "" : ""));
            json.put(StringHelper.translate(""), String.valueOf(count));
            json.put(StringHelper.translate(""), statisticsAdBean.getSourceId());
            json.put(StringHelper.translate(""), statisticsAdBean.getPlacementId());
            json.put(StringHelper.translate(""), statisticsAdBean.getAdEcpm());
            // The session id is chosen by precedence: the request session id if non-empty, else
            // the bean's session id, else an empty string. For example, an empty request id and a
            // session id of s1 give s1, and both empty give an empty string.
            if (TextUtils.isEmpty(statisticsAdBean.getReqSessionId())) {
                if (TextUtils.isEmpty(statisticsAdBean.getSessionId())) {
                    json.put(StringHelper.translate(""), "");
                } else {
                    json.put(StringHelper.translate(""), statisticsAdBean.getSessionId());
                }
            } else {
                json.put(StringHelper.translate(""), statisticsAdBean.getReqSessionId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fillEventData(json, statisticsAdBean);
        getInstance().send(StringHelper.translate(""), json);
    }

    /**
     * Declares JSONException so the calling report method decides what a failure means; both
     * callers still send after catching it.
     */
    private static void fillSourceInfo(AdSourceStatBean sourceBean, JSONObject json) throws JSONException {
        String adPosId = sourceBean.getAdPosId();
        json.put(StringHelper.translate(""), adPosId);
        String sessionId = sourceBean.getSessionId();
        json.put(StringHelper.translate(""), sessionId);
        String adPosDbId = sourceBean.getAdPosDbId();
        json.put(StringHelper.translate(""), adPosDbId);
        String adPosName = sourceBean.getAdPosName();
        json.put(StringHelper.translate(""), adPosName);
        int adPositionType = sourceBean.getAdPositionType();
        json.put(StringHelper.translate(""), adPositionType);
        String adPositionTypeName = sourceBean.getAdPositionTypeName();
        json.put(StringHelper.translate(""), adPositionTypeName);
        // without a virtual position the real position id and name are reported instead
        if (TextUtils.isEmpty(sourceBean.getVirtualAdPosId())) {
            json.put(StringHelper.translate(""), sourceBean.getAdPosId());
            json.put(StringHelper.translate(""), sourceBean.getAdPosName());
        } else {
            json.put(StringHelper.translate(""), sourceBean.getVirtualAdPosId());
            json.put(StringHelper.translate(""), sourceBean.getVirtualAdPosName());
        }
        // Source id, placement, strategy id, priority, ecpm and reveal ecpm are copied as the bean
        // holds them, with no defaults for null values.
        json.put(StringHelper.translate(""), sourceBean.getSourceId());
        json.put(StringHelper.translate(""), sourceBean.getPlacementId());
        json.put(StringHelper.translate(""), sourceBean.getStgId());
        json.put(StringHelper.translate(""), sourceBean.getPriority());
        json.put(StringHelper.translate(""), sourceBean.getEcpm());
        json.put(StringHelper.translate(""), sourceBean.getRevealEcpm());
    }

    /**
     * Copies the limit settings of a position config onto the statistics bean; positionConfigBean
     * must be non-null. The limit type is set to 7 when a limit strategy string is present and to
     * 0 otherwise, so it is always overwritten.
     */
    public static void applyPositionLimits(StatisticsAdBean statisticsAdBean, PositionConfigBean positionConfigBean) {
        if (!TextUtils.isEmpty(positionConfigBean.getLimitStg())) {
            LogUtils.logi(StringHelper.translate(""), StringHelper.translate("") + positionConfigBean.getLimitStg());
            statisticsAdBean.setLimitStg(positionConfigBean.getLimitStg());
            statisticsAdBean.setLimitType(7);
        } else {
            statisticsAdBean.setLimitType(0);
        }
        // The ad-id and platform lists are copied only when non-empty; an empty or null list
        // leaves whatever list the bean already held in place rather than clearing it.
        if (positionConfigBean.getLimitAdId() != null && positionConfigBean.getLimitAdId().size() > 0) {
            // The JSON dump of the list is built only in debug mode, so release builds skip the
            // serialisation cost.
            if (AdCore.isDebugMode()) {
                LogUtils.logi(StringHelper.translate(""), StringHelper.translate("") + JSON.toJSONString(positionConfigBean.getLimitAdId()));
            }
            statisticsAdBean.setLimitAdId(positionConfigBean.getLimitAdId());
        }
        if (positionConfigBean.getLimitPlatform() != null && positionConfigBean.getLimitPlatform().size() > 0) {
            if (AdCore.isDebugMode()) {
                LogUtils.logi(StringHelper.translate(""), StringHelper.translate("") + JSON.toJSONString(positionConfigBean.getLimitPlatform()));
            }
            statisticsAdBean.setLimitPlatform(positionConfigBean.getLimitPlatform());
        }
    }

    /**
     * Request-duration event with ad info, start and finish times and the request duration, sent
     * through the uploading path; a null bean returns silently.
     */
    public static void reportAdRequestTake(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillAdInfo(statisticsAdBean, json);
            json.put(StringHelper.translate(""), statisticsAdBean.getStartRequestTime());
            json.put(StringHelper.translate(""), statisticsAdBean.getFinishRequestTime());
            json.put(StringHelper.translate(""), statisticsAdBean.getAdRequestTake());
            fillEventData(json, statisticsAdBean);
            getInstance().send(StringHelper.translate(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as reportAdRequestTake with an extra int code field; the code is put as a number,
     * whereas reportAdRequest puts it as a string.
     */
    public static void reportAdRequestTakeWithCode(StatisticsAdBean statisticsAdBean, int code) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillAdInfo(statisticsAdBean, json);
            json.put(StringHelper.translate(""), statisticsAdBean.getStartRequestTime());
            json.put(StringHelper.translate(""), statisticsAdBean.getFinishRequestTime());
            json.put(StringHelper.translate(""), statisticsAdBean.getAdRequestTake());
            json.put(StringHelper.translate(""), code);
            fillEventData(json, statisticsAdBean);
            getInstance().send(StringHelper.translate(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a source request result with its code, message and timings. There are three
     * outcomes: not flagged for upload means debug log only; a certain strategy type with a
     * non-matching priority is sent only when the code is in errorCodeMessages; anything else is
     * always sent.
     */
    public static void reportAdRequestResult(StatisticsAdBean statisticsAdBean, int code, String message) {
        if (statisticsAdBean == null) {
            return;
        }
        // This flag is checked before anything else, so a bean not marked for source-request
        // upload never reaches the tracker, whatever its code.
        if (!statisticsAdBean.isSourceRequestUpload()) {
            // not uploaded; in debug mode the event is only logged
            if (AdCore.isDebugMode()) {
                try {
                    JSONObject json = new JSONObject();
                    fillAdInfo(statisticsAdBean, json);
                    json.put(StringHelper.translate(""), code);
                    json.put(StringHelper.translate(""), message);
                    json.put(StringHelper.translate(""), statisticsAdBean.getStartRequestTime());
                    json.put(StringHelper.translate(""), statisticsAdBean.getFinishRequestTime());
                    json.put(StringHelper.translate(""), statisticsAdBean.getAdRequestTake());
                    // The server-to-server price and material durations are optional and written
                    // only when positive; a value of 0 means they were not measured.
                    if (statisticsAdBean.getS2SRequestPriceTake() > 0) {
                        json.put(StringHelper.translate(""), statisticsAdBean.getS2SRequestPriceTake());
                    }
                    if (statisticsAdBean.getS2SRequestMaterialTake() > 0) {
                        json.put(StringHelper.translate(""), statisticsAdBean.getS2SRequestMaterialTake());
                    }
                    // The debug dump wraps the event under a label inside a second object, so the
                    // formatted log shows what would have been sent without sending it.
                    JSONObject logJson = new JSONObject();
                    logJson.put(StringHelper.translate(""), StringHelper.translate(""));
                    logJson.put(StringHelper.translate(""), json);
                    LogUtils.logd(logTag, JsonUtils.formatJson(logJson.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        // getStgType must be non-null for a bean that gets past the upload check, because equals
        // is called on it directly.
        if (statisticsAdBean.getStgType().equals(StringHelper.translate(""))) {
            String priority = statisticsAdBean.getPriority();
            // For this strategy type, a priority equal to the checked constant logs an info line
            // and falls through to the normal send; any other priority goes to the code filter.
            if (!StringHelper.translate("").equals(priority)) {
                // A true result from isErrorCodeIgnored lets the event continue to the send below;
                // a false result only logs in debug mode and returns. So for this branch only the
                // listed codes, such as 200, are reported.
                if (!isErrorCodeIgnored(code, message)) {
                    if (AdCore.isDebugMode()) {
                        try {
                            JSONObject json = new JSONObject();
                            fillAdInfo(statisticsAdBean, json);
                            json.put(StringHelper.translate(""), code);
                            json.put(StringHelper.translate(""), message);
                            json.put(StringHelper.translate(""), statisticsAdBean.getStartRequestTime());
                            json.put(StringHelper.translate(""), statisticsAdBean.getFinishRequestTime());
                            json.put(StringHelper.translate(""), statisticsAdBean.getAdRequestTake());
                            if (statisticsAdBean.getS2SRequestPriceTake() > 0) {
                                json.put(StringHelper.translate(""), statisticsAdBean.getS2SRequestPriceTake());
                            }
                            if (statisticsAdBean.getS2SRequestMaterialTake() > 0) {
                                json.put(StringHelper.translate(""), statisticsAdBean.getS2SRequestMaterialTake());
                            }
                            JSONObject logJson = new JSONObject();
                            logJson.put(StringHelper.translate(""), StringHelper.translate(""));
                            logJson.put(StringHelper.translate(""), json);
                            LogUtils.logd(logTag, JsonUtils.formatJson(logJson.toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
            } else {
                LogUtils.logi(logTag, StringHelper.translate(""));
            }
        }
        // Reached when the bean is flagged for upload and the strategy and priority checks did not
        // return; the layout matches the debug dumps, plus event data.
        JSONObject json = new JSONObject();
        try {
            fillAdInfo(statisticsAdBean, json);
            json.put(StringHelper.translate(""), code);
            json.put(StringHelper.translate(""), message);
            json.put(StringHelper.translate(""), statisticsAdBean.getStartRequestTime());
            json.put(StringHelper.translate(""), statisticsAdBean.getFinishRequestTime());
            json.put(StringHelper.translate(""), statisticsAdBean.getAdRequestTake());
            if (statisticsAdBean.getS2SRequestPriceTake() > 0) {
                json.put(StringHelper.translate(""), statisticsAdBean.getS2SRequestPriceTake());
            }
            if (statisticsAdBean.getS2SRequestMaterialTake() > 0) {
                json.put(StringHelper.translate(""), statisticsAdBean.getS2SRequestMaterialTake());
            }
            fillEventData(json, statisticsAdBean);
            getInstance().send(StringHelper.translate(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // true when the code is listed and its message matches (an empty entry matches any message)
    private static boolean isErrorCodeIgnored(int code, String message) {
        // For example, code 200 maps to an empty string, so it returns true for any message, while
        // a code absent from the map, such as 123, returns false immediately.
        if (!errorCodeMessages.containsKey(code)) {
            return false;
        }
        String messages = errorCodeMessages.get(code);
        if (!TextUtils.isEmpty(messages)) {
            // A stored value containing the separator is treated as a list, and the message must
            // equal one element exactly; otherwise the message must equal the whole stored value.
            // A null message matches neither branch.
            return messages != null ? messages.contains(StringHelper.translate("")) ? splitContains(StringHelper.translate(""), messages, message) : messages.equals(message) : false;
        }
        return true;
    }

    /**
     * Impression event that combines ad info, result code and message, cache pool state at show
     * time, impression order and type, durations, the source session and extra info, daily and
     * total counts, and device environment flags.
     */
    public static void reportAdImpression(StatisticsAdBean statisticsAdBean, AdSourceStatBean sourceBean, int code, String message) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillAdInfo(statisticsAdBean, json);
            json.put(StringHelper.translate(""), code);
            json.put(StringHelper.translate(""), message);
            // The cache pool string is added only when non-empty.
            if (!TextUtils.isEmpty(statisticsAdBean.getCachePoolStrWhenAdShow())) {
                json.put(StringHelper.translate(""), statisticsAdBean.getCachePoolStrWhenAdShow());
            }
            json.put(StringHelper.translate(""), statisticsAdBean.getImpressionType());
            json.put(StringHelper.translate(""), statisticsAdBean.getImpressionOrder());

            json.put(StringHelper.translate(""), statisticsAdBean.getStartRequestTime());
            json.put(StringHelper.translate(""), statisticsAdBean.getFinishRequestTime());
            if (statisticsAdBean.getAdpoolAdposId() != null) {
                json.put(StringHelper.translate(""), statisticsAdBean.getAdpoolAdposId());
            }
            json.put(StringHelper.translate(""), statisticsAdBean.getAdImpressionTake());
            // -1.0 is the sentinel for no ad-pool cache ecpm, so that exact value is omitted; any
            // other value, including 0.0, is reported.
            if (statisticsAdBean.getAdPoolCachePlacementEcpm() != -1.0) {
                json.put(StringHelper.translate(""), statisticsAdBean.getAdPoolCachePlacementEcpm());
            }
            long adImpressingTake = statisticsAdBean.getAdImpressingTake();
            if (adImpressingTake > 0) {
                json.put(StringHelper.translate(""), adImpressingTake);
            }

            // sourceBean may be null; then its session id and extra info are simply not added.
            if (sourceBean != null) {
                if (!TextUtils.isEmpty(sourceBean.getSessionId())) {
                    json.put(StringHelper.translate(""), sourceBean.getSessionId());
                }
                if (sourceBean.getExtraInfo() != null) {
                    json.put(StringHelper.translate(""), sourceBean.getExtraInfo());
                }
            }
            json.put(StringHelper.translate(""), statisticsAdBean.getTodayImpTimes());
            json.put(StringHelper.translate(""), statisticsAdBean.getTotalImpTimes());
            if (statisticsAdBean.getIsShowWithView() != null) {
                json.put(StringHelper.translate(""), statisticsAdBean.getIsShowWithView());
            }
            if (statisticsAdBean.getIsSameResource() != null) {
                json.put(StringHelper.translate(""), statisticsAdBean.getIsSameResource());
            }

            // Developer options, USB debugging and VPN state are read live from the device on each
            // impression, not cached.
            json.put(StringHelper.translate(""), Machine.isOpenDevelopmentSettings(AdCore.getContext()));
            json.put(StringHelper.translate(""), Machine.isOpenUsbDebug(AdCore.getContext()));
            json.put(StringHelper.translate(""), NetUtil.isVPN());
            fillEventData(json, statisticsAdBean);
            // The event name is chosen by whether the code is 200; both branches use the uploading
            // send path.
            if (code == 200) {
                getInstance().send(StringHelper.translate(""), json);
            } else {
                getInstance().send(StringHelper.translate(""), json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Show-result event with code, optional message and extra string, cache pool state, impression
     * type and order, timings, and today and total impression counts. Empty message or extra
     * strings are omitted rather than sent as empty.
     */
    public static void reportAdShowResult(StatisticsAdBean statisticsAdBean, String extra, int code, String message) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillAdInfo(statisticsAdBean, json);
            json.put(StringHelper.translate(""), code);
            if (!TextUtils.isEmpty(message)) {
                json.put(StringHelper.translate(""), message);
            }
            if (!TextUtils.isEmpty(extra)) {
                json.put(StringHelper.translate(""), extra);
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getCachePoolStrWhenAdShow())) {
                json.put(StringHelper.translate(""), statisticsAdBean.getCachePoolStrWhenAdShow());
            }
            json.put(StringHelper.translate(""), statisticsAdBean.getImpressionType());
            json.put(StringHelper.translate(""), statisticsAdBean.getImpressionOrder());

            json.put(StringHelper.translate(""), statisticsAdBean.getStartRequestTime());
            json.put(StringHelper.translate(""), statisticsAdBean.getFinishRequestTime());
            if (statisticsAdBean.getAdpoolAdposId() != null) {
                json.put(StringHelper.translate(""), statisticsAdBean.getAdpoolAdposId());
            }
            // Same -1.0 sentinel as in reportAdImpression: that exact value means no cache ecpm
            // and suppresses the key.
            if (statisticsAdBean.getAdPoolCachePlacementEcpm() != -1.0) {
                json.put(StringHelper.translate(""), statisticsAdBean.getAdPoolCachePlacementEcpm());
            }
            json.put(StringHelper.translate(""), statisticsAdBean.getTodayImpTimes());
            json.put(StringHelper.translate(""), statisticsAdBean.getTotalImpTimes());
            fillEventData(json, statisticsAdBean);
            getInstance().send(StringHelper.translate(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The only access to the singleton; the first call triggers buildCommonParams, which reads
     * AdCore.getContext() outside any try around the display metrics, so AdCore must hold a
     * context before any event is sent.
     */
    private static AdStatisticsReporter getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Delegates session id creation to SceneUtil, so ids come from the same source used elsewhere.
     */
    public static String newSessionId() {
        return SceneUtil.newSessionId();
    }

    /**
     * Sends a code and message pair through sendEvent, and therefore without the third-party
     * upload; a JSONException is dropped without logging.
     */
    public static void reportErrorCode(int code, String message) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringHelper.translate(""), code);
            json.put(StringHelper.translate(""), message);
            sendEvent(StringHelper.translate(""), json);
        } catch (JSONException e) {
        }
    }

    /**
     * Reward-video event with the same layout as reportAdReward, except for the optional
     * show-with-view flag.
     */
    public static void reportAdRewardVideo(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillAdInfo(statisticsAdBean, json);
            json.put(StringHelper.translate(""), statisticsAdBean.getUnitRequestNum());
            json.put(StringHelper.translate(""), statisticsAdBean.getUnitRequestType());
            json.put(StringHelper.translate(""), statisticsAdBean.getStartRequestTime());
            json.put(StringHelper.translate(""), statisticsAdBean.getFinishRequestTime());
            json.put(StringHelper.translate(""), statisticsAdBean.getAdRewardTake());
            fillEventData(json, statisticsAdBean);
            getInstance().send(StringHelper.translate(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other ad reporters, a null bean is logged as a warning before returning. The code
     * is stored as a string, so 0 is written as "0".
     */
    public static void reportAdRequest(StatisticsAdBean statisticsAdBean, int code) {
        if (statisticsAdBean == null) {
            LogUtils.logw(StringHelper.translate(""), StringHelper.translate(""));
            return;
        }
        LogUtils.logd(StringHelper.translate(""), StringHelper.translate("") + statisticsAdBean.getPlacementId() + StringHelper.translate(""));
        JSONObject json = new JSONObject();
        try {
            fillAdInfo(statisticsAdBean, json);
            json.put(StringHelper.translate(""), statisticsAdBean.getStartRequestTime());
            json.put(StringHelper.translate(""), statisticsAdBean.getFinishRequestTime());
            json.put(StringHelper.translate(""), statisticsAdBean.getAdRequestTake());
            json.put(StringHelper.translate(""), String.valueOf(code));
            fillEventData(json, statisticsAdBean);
            getInstance().send(StringHelper.translate(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Base ad description used by most ad events: position info first, then source, mediation,
     * strategy, module, optional creative details, ecpm, style, session ids and SDK version.
     * JSONObject.put replaces existing keys, so any key written here that fillPositionInfo also
     * wrote keeps the later value.
     */
    private static void fillAdInfo(StatisticsAdBean statisticsAdBean, JSONObject json) {
        fillPositionInfo(statisticsAdBean, json);
        try {
            json.put(StringHelper.translate(""), statisticsAdBean.getSourceId());
            json.put(StringHelper.translate(""), statisticsAdBean.getPlacementId());
            json.put(StringHelper.translate(""), statisticsAdBean.getMediation());
            json.put(StringHelper.translate(""), statisticsAdBean.getMediationId());
            json.put(StringHelper.translate(""), statisticsAdBean.getStgId());
            json.put(StringHelper.translate(""), statisticsAdBean.getStgName());
            json.put(StringHelper.translate(""), statisticsAdBean.getCrowdId());
            json.put(StringHelper.translate(""), statisticsAdBean.getAdModule());
            json.put(StringHelper.translate(""), statisticsAdBean.getAdModuleName());
            json.put(StringHelper.translate(""), statisticsAdBean.getStgType());
            long stratifyBestWaiting = statisticsAdBean.getStratifyBestWaiting();
            // -1 marks an unset best-waiting time for stratified loading and suppresses the key; 0
            // or more is reported.
            if (stratifyBestWaiting != -1) {
                json.put(StringHelper.translate(""), stratifyBestWaiting);
            }
            // Each optional advertiser or creative text field is added only when non-empty, so
            // receivers see missing keys rather than empty strings.
            if (!TextUtils.isEmpty(statisticsAdBean.getAderIds())) {
                json.put(StringHelper.translate(""), statisticsAdBean.getAderIds());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdFromId())) {
                json.put(StringHelper.translate(""), statisticsAdBean.getAdFromId());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdAppName())) {
                json.put(StringHelper.translate(""), statisticsAdBean.getAdAppName());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdAppPackageName())) {
                json.put(StringHelper.translate(""), statisticsAdBean.getAdAppPackageName());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdAppDeveloperName())) {
                json.put(StringHelper.translate(""), statisticsAdBean.getAdAppDeveloperName());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdReflectionAbnormalClassName())) {
                json.put(StringHelper.translate(""), statisticsAdBean.getAdReflectionAbnormalClassName());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdvertiser())) {
                json.put(StringHelper.translate(""), statisticsAdBean.getAdvertiser());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdTitle())) {
                json.put(StringHelper.translate(""), statisticsAdBean.getAdTitle());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdDesc())) {
                json.put(StringHelper.translate(""), statisticsAdBean.getAdDesc());
            }
            // The promotion ecpm is a nullable object; null means no value and adds no key.
            if (statisticsAdBean.getPromotionPrdEcpm() != null) {
                json.put(StringHelper.translate(""), statisticsAdBean.getPromotionPrdEcpm());
            }
            json.put(StringHelper.translate(""), statisticsAdBean.getAdEcpm());
            json.put(StringHelper.translate(""), statisticsAdBean.getAdEcpmReveal());
            json.put(StringHelper.translate(""), statisticsAdBean.getAdType());
            String adStyleName = statisticsAdBean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                json.put(StringHelper.translate(""), adStyleName);
            }
            json.put(StringHelper.translate(""), statisticsAdBean.getAdStyle());
            json.put(StringHelper.translate(""), statisticsAdBean.getAdMode());
            json.put(StringHelper.translate(""), statisticsAdBean.getPriority());
            json.put(StringHelper.translate(""), statisticsAdBean.getWeight());
            json.put(StringHelper.translate(""), statisticsAdBean.getSessionId());
            json.put(StringHelper.translate(""), statisticsAdBean.getReqSessionId());
            if (!TextUtils.isEmpty(statisticsAdBean.getSourceSessionId())) {
                json.put(StringHelper.translate(""), statisticsAdBean.getSourceSessionId());
            }
            // The SDK version code is written only together with a non-empty version name, so a
            // code without a name is never reported.
            if (!TextUtils.isEmpty(statisticsAdBean.getAdSdkVersionName())) {
                json.put(StringHelper.translate(""), statisticsAdBean.getAdSdkVersionCode());
                json.put(StringHelper.translate(""), statisticsAdBean.getAdSdkVersionName());
            }
            // The fill type is likewise tied to a non-empty fill position.
            if (!TextUtils.isEmpty(statisticsAdBean.getFillAdpos())) {
                json.put(StringHelper.translate(""), statisticsAdBean.getFillType());
                json.put(StringHelper.translate(""), statisticsAdBean.getFillAdpos());
            }
            // The open-share flag is always written, while the extra value requires both the
            // global switch and a non-null value; if the switch is on but the value is null,
            // nothing is added.
            boolean extraValueEnabled = LoaderConfig.isExtraValueEnabled();
            json.put(StringHelper.translate(""), statisticsAdBean.isOpenShare());
            if (extraValueEnabled) {
                Double extraValue = LoaderConfig.getExtraValue();
                if (extraValue != null) {
                    json.put(StringHelper.translate(""), extraValue.doubleValue());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Per-source result code and message, sent without third-party upload and after the try block,
     * so a failed put still sends a partial event.
     */
    public static void reportSourceResult(AdSourceStatBean sourceBean) {
        JSONObject json = new JSONObject();
        try {
            fillSourceInfo(sourceBean, json);
            json.put(StringHelper.translate(""), sourceBean.getResultCode());
            json.put(StringHelper.translate(""), sourceBean.getResultMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendWithoutUpload(StringHelper.translate(""), json);
    }

    /**
     * Generic key and value event; a null value is not rejected, and both are put as given.
     */
    public static void reportKeyValue(String key, String value) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringHelper.translate(""), key);
            json.put(StringHelper.translate(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendWithoutUpload(StringHelper.translate(""), json);
    }

    /**
     * Public entry to the non-uploading path for callers that build their own JSON; eventName must
     * be non-null, since buildPayload calls startsWith on it in debug mode.
     */
    public static void sendEvent(String eventName, JSONObject json) {
        getInstance().sendWithoutUpload(eventName, json);
    }

    /**
     * Full-load summary with strategy, ecpm, fill and request counters, three caller-supplied
     * times, cached versus current placement comparison, cache duration, limit data and preload
     * type. The three times are written exactly as passed, with no conversion.
     */
    public static void reportAdFullInfo(StatisticsAdBean statisticsAdBean, long firstTime, long secondTime, long thirdTime) {
        JSONObject json = new JSONObject();
        try {
            fillPositionInfo(statisticsAdBean, json);
            json.put(StringHelper.translate(""), statisticsAdBean.getSourceId());
            json.put(StringHelper.translate(""), statisticsAdBean.getPlacementId());
            json.put(StringHelper.translate(""), statisticsAdBean.getStgId());
            json.put(StringHelper.translate(""), statisticsAdBean.getStgName());
            json.put(StringHelper.translate(""), statisticsAdBean.getCrowdId());
            json.put(StringHelper.translate(""), statisticsAdBean.getAdModule());
            json.put(StringHelper.translate(""), statisticsAdBean.getAdModuleName());
            json.put(StringHelper.translate(""), statisticsAdBean.getStgType());
            json.put(StringHelper.translate(""), statisticsAdBean.getAdEcpm());
            json.put(StringHelper.translate(""), statisticsAdBean.getAdEcpmReveal());
            json.put(StringHelper.translate(""), statisticsAdBean.getFillCount());
            json.put(StringHelper.translate(""), statisticsAdBean.getUnitRequestNum());
            json.put(StringHelper.translate(""), statisticsAdBean.getUnitRequestType());
            json.put(StringHelper.translate(""), statisticsAdBean.getPriority());
            json.put(StringHelper.translate(""), statisticsAdBean.getWeight());
            // Unlike in fillAdInfo, the best-waiting time is written here even when it is -1.
            json.put(StringHelper.translate(""), statisticsAdBean.getStratifyBestWaiting());
            json.put(StringHelper.translate(""), firstTime);
            json.put(StringHelper.translate(""), secondTime);
            json.put(StringHelper.translate(""), thirdTime);
            json.put(StringHelper.translate(""), statisticsAdBean.getSessionId());
            json.put(StringHelper.translate(""), statisticsAdBean.isUseLocalStg());
            json.put(StringHelper.translate(""), statisticsAdBean.getCachePlacementId());
            json.put(StringHelper.translate(""), statisticsAdBean.getCacheSourceId());

            // Cached and current placement ecpm each use -1.0 as the absent sentinel and are
            // omitted at that exact value, while their ids, source ids and priorities are always
            // written.
            if (statisticsAdBean.getCachePlacementEcpm() != -1.0) {
                json.put(StringHelper.translate(""), statisticsAdBean.getCachePlacementEcpm());
            }
            json.put(StringHelper.translate(""), statisticsAdBean.getCachePlacementPriority());
            json.put(StringHelper.translate(""), statisticsAdBean.getCurrentPlacementId());
            json.put(StringHelper.translate(""), statisticsAdBean.getCurrentSourceId());
            if (statisticsAdBean.getCurrentPlacementEcpm() != -1.0) {
                json.put(StringHelper.translate(""), statisticsAdBean.getCurrentPlacementEcpm());
            }
            json.put(StringHelper.translate(""), statisticsAdBean.getCurrentPlacementPriority());
            if (statisticsAdBean.getCacheTake() > 0) {
                json.put(StringHelper.translate(""), statisticsAdBean.getCacheTake());
            }
            // The limit type is written unconditionally, so it is 0 or 7 when applyPositionLimits
            // has run.
            json.put(StringHelper.translate(""), statisticsAdBean.getLimitType());
            if (!TextUtils.isEmpty(statisticsAdBean.getLimitStg())) {
                json.put(StringHelper.translate(""), statisticsAdBean.getLimitStg());
            }
            if (statisticsAdBean.getLimitAdId() != null && statisticsAdBean.getLimitAdId().size() > 0) {
                json.put(StringHelper.translate(""), statisticsAdBean.getLimitAdId());
            }
            if (statisticsAdBean.getLimitPlatform() != null && statisticsAdBean.getLimitPlatform().size() > 0) {
                json.put(StringHelper.translate(""), statisticsAdBean.getLimitPlatform());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getMSessionId())) {
                json.put(StringHelper.translate(""), statisticsAdBean.getMSessionId());
            }
            json.put(StringHelper.translate(""), statisticsAdBean.getPreloadType());

            // putLimitInfo writes the limit strategy and lists again, and because put replaces
            // keys the final values are the same bean values.
            putLimitInfo(json, statisticsAdBean);
            fillEventData(json, statisticsAdBean);
            getInstance().send(StringHelper.translate(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The separator is passed to String.split, which treats it as a regular expression, so regex
     * metacharacters need escaping. For example, with separator ";", joined "a;b" and value "b"
     * returns true, while value "a;b" returns false.
     */
    private static boolean splitContains(String separator, String joined, String value) {
        for (String part : joined.split(separator)) {
            if (part.equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Built once per reporter instance during construction; it is unmodifiable, so buildPayload
     * copies it into a fresh JSONObject for each event instead of changing it.
     */
    private final Map<String, Object> commonParams = buildCommonParams();
    /**
     * Maps request result codes to accepted messages for isErrorCodeIgnored; an entry may hold one
     * message, several joined by a separator, or an empty string meaning any message.
     */
    private static final Map<Integer, String> errorCodeMessages = new HashMap<>();

    static {
        errorCodeMessages.put(310001, StringHelper.translate(""));
        errorCodeMessages.put(40021, StringHelper.translate(""));
        errorCodeMessages.put(40006, StringHelper.translate(""));
        errorCodeMessages.put(40004, StringHelper.translate(""));
        errorCodeMessages.put(40003, StringHelper.translate(""));
        errorCodeMessages.put(20001, StringHelper.translate(""));
        errorCodeMessages.put(6000, StringHelper.translate(""));
        errorCodeMessages.put(5004, StringHelper.translate(""));
        // The empty value makes code 200 match any message in isErrorCodeIgnored.
        errorCodeMessages.put(200, "");
    }

    /**
     * Collects device and app attributes once, many of them written under two keys with the same
     * value. These include OS version, manufacturer, brand, model, app version, screen size,
     * Android id, product id and fixed constants.
     */
    private Map<String, Object> buildCommonParams() {
        HashMap params = new HashMap<>();
        params.put(StringHelper.translate(""), StringHelper.translate(""));
        params.put(StringHelper.translate(""), StringHelper.translate(""));
        String osVersion = Build.VERSION.RELEASE;
        // Build.VERSION.RELEASE is null-checked and replaced by a fixed fallback string, so the OS
        // keys are always present.
        params.put(StringHelper.translate(""), osVersion == null ? StringHelper.translate("") : osVersion);
        params.put(StringHelper.translate(""), osVersion == null ? StringHelper.translate("") : osVersion);
        String manufacturer = SensorsDataUtils.getManufacturer();
        params.put(StringHelper.translate(""), manufacturer);
        params.put(StringHelper.translate(""), manufacturer);
        String brand = Build.BRAND;
        params.put(StringHelper.translate(""), brand);
        String model = Build.MODEL;
        // An empty or null model gets a fixed fallback; otherwise surrounding whitespace is
        // trimmed before storing.
        if (TextUtils.isEmpty(model)) {
            params.put(StringHelper.translate(""), StringHelper.translate(""));
            params.put(StringHelper.translate(""), StringHelper.translate(""));
        } else {
            params.put(StringHelper.translate(""), model.trim());
            params.put(StringHelper.translate(""), model.trim());
        }
        // If the package lookup fails, the exception is swallowed and the three app-version keys
        // are simply absent from every event.
        try {
            PackageInfo packageInfo = AdCore.getContext().getPackageManager().getPackageInfo(AdCore.getContext().getPackageName(), 0);
            params.put(StringHelper.translate(""), packageInfo.versionName);
            params.put(StringHelper.translate(""), packageInfo.versionCode);
            params.put(StringHelper.translate(""), packageInfo.versionName);
        } catch (Exception e) {
        }
        // The resource display metrics are the fallback size; they come from resources and may
        // exclude system decoration, so they can be smaller than the physical screen.
        DisplayMetrics displayMetrics = AdCore.getContext().getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        try {
            // On API 17 and later, getRealSize replaces the metrics with the full display size,
            // and the rotation is passed to SensorsDataUtils so width and height are derived
            // together from the rotation.
            Display defaultDisplay = ((WindowManager) AdCore.getContext().getSystemService(StringHelper.translate(""))).getDefaultDisplay();
            int rotation = defaultDisplay.getRotation();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point point = new Point();
                defaultDisplay.getRealSize(point);
                widthPixels = point.x;
                heightPixels = point.y;
            }
            params.put(StringHelper.translate(""), SensorsDataUtils.getScreenWidth(rotation, widthPixels, heightPixels));
            params.put(StringHelper.translate(""), SensorsDataUtils.getScreenHeight(rotation, widthPixels, heightPixels));
            params.put(StringHelper.translate(""), SensorsDataUtils.getScreenWidth(rotation, widthPixels, heightPixels));
            params.put(StringHelper.translate(""), SensorsDataUtils.getScreenHeight(rotation, widthPixels, heightPixels));
        } catch (Exception e) {
            // If the window service or display lookup throws, the raw metrics are stored as they
            // stand, without rotation handling.
            params.put(StringHelper.translate(""), widthPixels);
            params.put(StringHelper.translate(""), heightPixels);
            params.put(StringHelper.translate(""), widthPixels);
            params.put(StringHelper.translate(""), heightPixels);
        }
        // The Android id keys are added only when the id is non-empty.
        String deviceAndroidId = Machine.getDeviceAndroidId(AdCore.getContext());
        if (!TextUtils.isEmpty(deviceAndroidId)) {
            params.put(StringHelper.translate(""), deviceAndroidId);
            params.put(StringHelper.translate(""), deviceAndroidId);
        }
        params.put(StringHelper.translate(""), AdCore.getProductId());
        // This numeric constant is sent unchanged with every event.
        params.put(StringHelper.translate(""), 23063);
        params.put(StringHelper.translate(""), StringHelper.translate(""));
        params.put(StringHelper.translate(""), StringHelper.translate(""));
        params.put(StringHelper.translate(""), StringHelper.translate(""));
        // Wrapping the map as unmodifiable keeps the shared parameters fixed after construction;
        // every event starts from the same values.
        return Collections.unmodifiableMap(params);
    }

    /**
     * Links a source session to its position id and database id, sent without third-party upload;
     * sourceBean must be non-null.
     */
    public static void reportSourceSession(AdSourceStatBean sourceBean) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringHelper.translate(""), sourceBean.getAdPosId());
            json.put(StringHelper.translate(""), sourceBean.getSessionId());
            json.put(StringHelper.translate(""), sourceBean.getAdPosDbId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendWithoutUpload(StringHelper.translate(""), json);
    }

    /**
     * Writes the limit strategy only when non-empty and the two limit lists only when non-null and
     * non-empty; the lists are passed to put as list objects.
     */
    private static void putLimitInfo(JSONObject json, StatisticsAdBean statisticsAdBean) throws JSONException {
        if (!TextUtils.isEmpty(statisticsAdBean.getLimitStg())) {
            json.put(StringHelper.translate(""), statisticsAdBean.getLimitStg());
        }
        if (statisticsAdBean.getLimitAdId() != null && statisticsAdBean.getLimitAdId().size() > 0) {
            json.put(StringHelper.translate(""), statisticsAdBean.getLimitAdId());
        }
        if (statisticsAdBean.getLimitPlatform() != null && statisticsAdBean.getLimitPlatform().size() > 0) {
            json.put(StringHelper.translate(""), statisticsAdBean.getLimitPlatform());
        }
    }

    /**
     * Serialises the event bean with fastjson, using a property filter built from the bean's
     * runtime class and no extra serializer features, then parses the string back into an org.json
     * object for the uploading send path. eventBean must be non-null, since getClass is called on
     * it.
     */
    public static void reportAdBean(AdStatEventBean eventBean) {
        String serialized = JSON.toJSONString(eventBean, new StatisticsPropertyFilter(eventBean.getClass()), new SerializerFeature[0]);
        try {
            getInstance().send(StringHelper.translate(""), new JSONObject(serialized));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the bean has no event-data object; otherwise it passes the bean's event
     * data and the event JSON to mergeJson.
     */
    private static void fillEventData(JSONObject json, StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean.getEventDataJsonObject() != null) {
            SensorsDataUtils.mergeJson(statisticsAdBean.getEventDataJsonObject(), json);
        }
    }

    /**
     * Private so that the holder class creates the only instance.
     */
    private AdStatisticsReporter() {
    }

    /**
     * Builds the object the tracker receives. It copies the common parameters, adds the network
     * label, the city from login info or JSON null, and a JVM-local timestamp from
     * java.sql.Timestamp.toString, then merges the event fields. The last three puts come after
     * the merge, so those keys always hold these values.
     */
    private JSONObject buildPayload(String eventName, JSONObject json) throws JSONException {
        JSONObject payload = new JSONObject(this.commonParams);
        String networkLabel = NetworkTypeLabel.getNetworkLabel(AdCore.getContext());
        payload.put(StringHelper.translate(""), networkLabel);
        IUserService userService = ModuleService.getService(IUserService.class);
        // A missing user service or missing login info gives a null city instead of an exception.
        WxUserLoginResult wxUserInfo = userService != null ? userService.getWxUserInfo() : null;
        String currentCity = wxUserInfo != null ? wxUserInfo.getCurrentCity() : null;
        payload.put(StringHelper.translate(""), currentCity);
        payload.put(StringHelper.translate(""), new Timestamp(System.currentTimeMillis()).toString());
        SensorsDataUtils.mergeJson(json, payload);
        // A boolean computed by comparing the network label with a fixed string, followed by the
        // label itself and a constant true; all three come after the merge, so event fields cannot
        // replace them.
        payload.put(StringHelper.translate(""), networkLabel.equals(StringHelper.translate("")));
        payload.put(StringHelper.translate(""), networkLabel);
        payload.put(StringHelper.translate(""), true);
        // Debug logging chooses what to dump by the event name prefix: matching names log only the
        // event fields, and all others log the full payload.
        if (AdCore.isDebugMode()) {
            JSONObject logJson = new JSONObject();
            if (eventName.startsWith(StringHelper.translate(""))) {
                logJson.put(eventName, json);
            } else {
                logJson.put(eventName, payload);
            }
            LogUtils.logd(logTag, JsonUtils.formatJson(logJson.toString()));
        }
        return payload;
    }

    /**
     * Tracks the built payload through StatisticsController, then also uploads it through the
     * third-party statistics entry when the name equals either of two checked names. A
     * JSONException from buildPayload skips both steps without logging.
     */
    public void send(String eventName, JSONObject json) {
        try {
            JSONObject payload = buildPayload(eventName, json);
            StatisticsController.getInstance(AdCore.getContext()).track(eventName, payload);
            // The upload receives the same payload object that was just tracked.
            if (eventName.equals(StringHelper.translate("")) || eventName.equals(StringHelper.translate(""))) {
                ThirdPartyFactory.getStatistics().execUpload(AdCore.getContext(), eventName, payload);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Same payload construction as send, but only StatisticsController tracking; no third-party
     * upload runs, whatever the event name, and JSON errors are swallowed.
     */
    public void sendWithoutUpload(String eventName, JSONObject json) {
        try {
            StatisticsController.getInstance(AdCore.getContext()).track(eventName, buildPayload(eventName, json));
        } catch (JSONException e) {
        }
    }
}
