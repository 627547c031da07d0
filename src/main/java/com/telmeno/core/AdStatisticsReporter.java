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
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.ad.statistics.bean.AdSourceStatBean;
import com.telmeno.core.adcore.ad.statistics.bean.AdStatEventBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.SdkCore;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.SceneUtil;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.net.NetUtil;
import com.telmeno.core.sensorsdata.StatisticsDataAUtils;
import com.telmeno.core.statistics.third_party.ThirdPartyFactory;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.NetworkTypeHelper;
import unnamed.StringDecoder;

public class AdStatisticsReporter {
    public static String logTag;

    public static void reportAdClick(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillAdInfo(statisticsAdBean, json);
            json.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            json.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            json.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            json.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            if (statisticsAdBean.getAdpoolAdposId() != null) {
                json.put(StringDecoder.decode(""), statisticsAdBean.getAdpoolAdposId());
            }
            json.put(StringDecoder.decode(""), statisticsAdBean.getAdClickTake());
            json.put(StringDecoder.decode(""), statisticsAdBean.isInstall());
            if (statisticsAdBean.getIsCilckSame() != null) {
                json.put(StringDecoder.decode(""), statisticsAdBean.getIsCilckSame());
            }
            fillEventData(json, statisticsAdBean);
            getInstance().send(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

    public static void reportAdSourceStats(AdSourceStatBean sourceBean) {
        int cacheIndex;
        JSONObject json = new JSONObject();
        try {
            fillSourceInfo(sourceBean, json);
            json.put(StringDecoder.decode(""), sourceBean.getRequestCount());
            json.put(StringDecoder.decode(""), sourceBean.getFillCount());
            json.put(StringDecoder.decode(""), sourceBean.getShowCount());
            json.put(StringDecoder.decode(""), sourceBean.getClickCount());
            long cacheTake = sourceBean.getCacheTake();
            if (cacheTake > 0) {
                json.put(StringDecoder.decode(""), cacheTake);
            }
            json.put(StringDecoder.decode(""), sourceBean.getCacheSize());
            json.put(StringDecoder.decode(""), sourceBean.getPoolSize());
            cacheIndex = sourceBean.getCacheIndex();
            json.put(StringDecoder.decode(""), cacheIndex >= 0 ? Integer.valueOf(cacheIndex) : StringDecoder.decode(""));
            int waitCount = sourceBean.getWaitCount();
            json.put(StringDecoder.decode(""), waitCount > 0 ? waitCount : -1);
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + cacheTake + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("") + sourceBean.getCacheSize() + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("") + sourceBean.getPoolSize() + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("") + cacheIndex + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("") + waitCount + StringDecoder.decode(""));
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendWithoutUpload(StringDecoder.decode(""), json);
    }

    public static void reportAdClose(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillAdInfo(statisticsAdBean, json);
            json.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            json.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            json.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            json.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            json.put(StringDecoder.decode(""), statisticsAdBean.getAdCloseTake());
            if (statisticsAdBean.getIsCilckSame() != null) {
                json.put(StringDecoder.decode(""), statisticsAdBean.getIsCilckSame());
            }
            fillEventData(json, statisticsAdBean);
            getInstance().send(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportAdInstall(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillAdInfo(statisticsAdBean, json);
            json.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            json.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            json.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            json.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            if (statisticsAdBean.getAdpoolAdposId() != null) {
                json.put(StringDecoder.decode(""), statisticsAdBean.getAdpoolAdposId());
            }
            json.put(StringDecoder.decode(""), statisticsAdBean.getAdClickTake());
            json.put(StringDecoder.decode(""), statisticsAdBean.isInstall());
            fillEventData(json, statisticsAdBean);
            getInstance().send(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportAdReward(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillAdInfo(statisticsAdBean, json);
            json.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            json.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            json.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            json.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            json.put(StringDecoder.decode(""), statisticsAdBean.getAdRewardTake());
            if (statisticsAdBean.getIsShowWithView() != null) {
                json.put(StringDecoder.decode(""), statisticsAdBean.getIsShowWithView());
            }
            fillEventData(json, statisticsAdBean);
            getInstance().send(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportNoop(StatisticsAdBean statisticsAdBean) {
    }

    public static void reportConfigResult(StatisticsAdBean statisticsAdBean) {
        JSONObject json = new JSONObject();
        try {
            fillPositionInfo(statisticsAdBean, json);
            json.put(StringDecoder.decode(""), statisticsAdBean.getStgType());
            json.put(StringDecoder.decode(""), statisticsAdBean.getStgId());
            json.put(StringDecoder.decode(""), statisticsAdBean.getStgName());
            json.put(StringDecoder.decode(""), statisticsAdBean.getCrowdId());
            json.put(StringDecoder.decode(""), statisticsAdBean.getAdModule());
            json.put(StringDecoder.decode(""), statisticsAdBean.getAdModuleName());
            json.put(StringDecoder.decode(""), statisticsAdBean.getConfigResultCode());
            json.put(StringDecoder.decode(""), statisticsAdBean.getConfigResultMessage());
            json.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            json.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            json.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());
            json.put(StringDecoder.decode(""), statisticsAdBean.getSessionId());
            putLimitInfo(json, statisticsAdBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fillEventData(json, statisticsAdBean);
        getInstance().send(StringDecoder.decode(""), json);
    }

    private static void fillPositionInfo(StatisticsAdBean statisticsAdBean, JSONObject json) {
        try {
            json.put(StringDecoder.decode(""), statisticsAdBean.getPositionId());
            json.put(StringDecoder.decode(""), statisticsAdBean.getAdPosId());
            json.put(StringDecoder.decode(""), statisticsAdBean.getAdPosDbId());
            String vPosId = statisticsAdBean.getvAdPosId();
            if (!TextUtils.isEmpty(vPosId)) {
                json.put(StringDecoder.decode(""), vPosId);
                json.put(StringDecoder.decode(""), statisticsAdBean.getvAdPosName());
            } else {
                json.put(StringDecoder.decode(""), statisticsAdBean.getAdPosId());
                json.put(StringDecoder.decode(""), statisticsAdBean.getAdPosName());
            }
            json.put(StringDecoder.decode(""), statisticsAdBean.getAdPosName());
            json.put(StringDecoder.decode(""), statisticsAdBean.getAdPositionType());
            json.put(StringDecoder.decode(""), statisticsAdBean.getAdPositionTypeName());
            json.put(StringDecoder.decode(""), statisticsAdBean.getShowLimit());
            json.put(StringDecoder.decode(""), statisticsAdBean.getEcpmLimit());
            json.put(StringDecoder.decode(""), AdLoaderConfig.getInstance().getConfigVersion());
            json.put(StringDecoder.decode(""), SdkCore.getInstance().getUserGroup());
            json.put(StringDecoder.decode(""), statisticsAdBean.getLoadMode());
            if (!TextUtils.isEmpty(statisticsAdBean.getCsjRequestId())) {
                json.put(StringDecoder.decode(""), statisticsAdBean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getPlacementRequestId())) {
                json.put(StringDecoder.decode(""), statisticsAdBean.getPlacementRequestId());
            }
            IUserService iUserService = ModuleService.getService(IUserService.class);
            if (iUserService != null) {
                WxUserLoginResult wxUserInfo = iUserService.getWxUserInfo();
                if (wxUserInfo != null) {
                    String currentIp = wxUserInfo.getCurrentIp();
                    String currentCity = wxUserInfo.getCurrentCity();
                    json.put(StringDecoder.decode(""), currentIp);
                    json.put(StringDecoder.decode(""), currentCity);
                }
            }
            json.put(StringDecoder.decode(""), statisticsAdBean.getTargetAdWorkerHashCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportAdPosition(StatisticsAdBean statisticsAdBean) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), statisticsAdBean.getAdPosId());
            json.put(StringDecoder.decode(""), statisticsAdBean.getSessionId());
            json.put(StringDecoder.decode(""), AdLoaderConfig.getInstance().getConfigVersion());
            json.put(StringDecoder.decode(""), SdkCore.getInstance().getUserGroup());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fillEventData(json, statisticsAdBean);
        getInstance().send(StringDecoder.decode(""), json);
    }

    public static void reportAdSessionInfo(StatisticsAdBean statisticsAdBean, boolean success, int count) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), StringDecoder.decode(success ? "" : ""));
            json.put(StringDecoder.decode(""), String.valueOf(count));
            json.put(StringDecoder.decode(""), statisticsAdBean.getSourceId());
            json.put(StringDecoder.decode(""), statisticsAdBean.getPlacementId());
            json.put(StringDecoder.decode(""), statisticsAdBean.getAdEcpm());
            if (TextUtils.isEmpty(statisticsAdBean.getReqSessionId())) {
                if (TextUtils.isEmpty(statisticsAdBean.getSessionId())) {
                    json.put(StringDecoder.decode(""), "");
                } else {
                    json.put(StringDecoder.decode(""), statisticsAdBean.getSessionId());
                }
            } else {
                json.put(StringDecoder.decode(""), statisticsAdBean.getReqSessionId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fillEventData(json, statisticsAdBean);
        getInstance().send(StringDecoder.decode(""), json);
    }

    private static void fillSourceInfo(AdSourceStatBean sourceBean, JSONObject json) throws JSONException {
        String adPosId = sourceBean.getAdPosId();
        json.put(StringDecoder.decode(""), adPosId);
        String sessionId = sourceBean.getSessionId();
        json.put(StringDecoder.decode(""), sessionId);
        String adPosDbId = sourceBean.getAdPosDbId();
        json.put(StringDecoder.decode(""), adPosDbId);
        String adPosName = sourceBean.getAdPosName();
        json.put(StringDecoder.decode(""), adPosName);
        int adPositionType = sourceBean.getAdPositionType();
        json.put(StringDecoder.decode(""), adPositionType);
        String adPositionTypeName = sourceBean.getAdPositionTypeName();
        json.put(StringDecoder.decode(""), adPositionTypeName);
        // without a virtual position the real position id and name are reported instead
        if (TextUtils.isEmpty(sourceBean.getVirtualAdPosId())) {
            json.put(StringDecoder.decode(""), sourceBean.getAdPosId());
            json.put(StringDecoder.decode(""), sourceBean.getAdPosName());
        } else {
            json.put(StringDecoder.decode(""), sourceBean.getVirtualAdPosId());
            json.put(StringDecoder.decode(""), sourceBean.getVirtualAdPosName());
        }
        json.put(StringDecoder.decode(""), sourceBean.getSourceId());
        json.put(StringDecoder.decode(""), sourceBean.getPlacementId());
        json.put(StringDecoder.decode(""), sourceBean.getStgId());
        json.put(StringDecoder.decode(""), sourceBean.getPriority());
        json.put(StringDecoder.decode(""), sourceBean.getEcpm());
        json.put(StringDecoder.decode(""), sourceBean.getRevealEcpm());
    }

    public static void applyPositionLimits(StatisticsAdBean statisticsAdBean, PositionConfigBean positionConfigBean) {
        if (!TextUtils.isEmpty(positionConfigBean.getLimitStg())) {
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + positionConfigBean.getLimitStg());
            statisticsAdBean.setLimitStg(positionConfigBean.getLimitStg());
            statisticsAdBean.setLimitType(7);
        } else {
            statisticsAdBean.setLimitType(0);
        }
        if (positionConfigBean.getLimitAdId() != null && positionConfigBean.getLimitAdId().size() > 0) {
            if (SdkCore.isDebug()) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + JSON.toJSONString(positionConfigBean.getLimitAdId()));
            }
            statisticsAdBean.setLimitAdId(positionConfigBean.getLimitAdId());
        }
        if (positionConfigBean.getLimitPlatform() != null && positionConfigBean.getLimitPlatform().size() > 0) {
            if (SdkCore.isDebug()) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + JSON.toJSONString(positionConfigBean.getLimitPlatform()));
            }
            statisticsAdBean.setLimitPlatform(positionConfigBean.getLimitPlatform());
        }
    }

    public static void reportAdRequestTake(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillAdInfo(statisticsAdBean, json);
            json.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            json.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            json.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());
            fillEventData(json, statisticsAdBean);
            getInstance().send(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportAdRequestTakeWithCode(StatisticsAdBean statisticsAdBean, int code) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillAdInfo(statisticsAdBean, json);
            json.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            json.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            json.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());
            json.put(StringDecoder.decode(""), code);
            fillEventData(json, statisticsAdBean);
            getInstance().send(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportAdRequestResult(StatisticsAdBean statisticsAdBean, int code, String message) {
        if (statisticsAdBean == null) {
            return;
        }
        if (!statisticsAdBean.isSourceRequestUpload()) {
            // not uploaded; in debug mode the event is only logged
            if (SdkCore.isDebug()) {
                try {
                    JSONObject json = new JSONObject();
                    fillAdInfo(statisticsAdBean, json);
                    json.put(StringDecoder.decode(""), code);
                    json.put(StringDecoder.decode(""), message);
                    json.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
                    json.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
                    json.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());
                    if (statisticsAdBean.getS2SRequestPriceTake() > 0) {
                        json.put(StringDecoder.decode(""), statisticsAdBean.getS2SRequestPriceTake());
                    }
                    if (statisticsAdBean.getS2SRequestMaterialTake() > 0) {
                        json.put(StringDecoder.decode(""), statisticsAdBean.getS2SRequestMaterialTake());
                    }
                    JSONObject logJson = new JSONObject();
                    logJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    logJson.put(StringDecoder.decode(""), json);
                    LogUtils.logd(logTag, JsonUtils.formatJson(logJson.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        if (statisticsAdBean.getStgType().equals(StringDecoder.decode(""))) {
            String priority = statisticsAdBean.getPriority();
            if (!StringDecoder.decode("").equals(priority)) {
                if (!isErrorCodeIgnored(code, message)) {
                    if (SdkCore.isDebug()) {
                        try {
                            JSONObject json = new JSONObject();
                            fillAdInfo(statisticsAdBean, json);
                            json.put(StringDecoder.decode(""), code);
                            json.put(StringDecoder.decode(""), message);
                            json.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
                            json.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
                            json.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());
                            if (statisticsAdBean.getS2SRequestPriceTake() > 0) {
                                json.put(StringDecoder.decode(""), statisticsAdBean.getS2SRequestPriceTake());
                            }
                            if (statisticsAdBean.getS2SRequestMaterialTake() > 0) {
                                json.put(StringDecoder.decode(""), statisticsAdBean.getS2SRequestMaterialTake());
                            }
                            JSONObject logJson = new JSONObject();
                            logJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            logJson.put(StringDecoder.decode(""), json);
                            LogUtils.logd(logTag, JsonUtils.formatJson(logJson.toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
            } else {
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }
        }
        JSONObject json = new JSONObject();
        try {
            fillAdInfo(statisticsAdBean, json);
            json.put(StringDecoder.decode(""), code);
            json.put(StringDecoder.decode(""), message);
            json.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            json.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            json.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());
            if (statisticsAdBean.getS2SRequestPriceTake() > 0) {
                json.put(StringDecoder.decode(""), statisticsAdBean.getS2SRequestPriceTake());
            }
            if (statisticsAdBean.getS2SRequestMaterialTake() > 0) {
                json.put(StringDecoder.decode(""), statisticsAdBean.getS2SRequestMaterialTake());
            }
            fillEventData(json, statisticsAdBean);
            getInstance().send(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // true when the code is listed and its message matches (an empty entry matches any message)
    private static boolean isErrorCodeIgnored(int code, String message) {
        if (!errorCodeMessages.containsKey(code)) {
            return false;
        }
        String messages = errorCodeMessages.get(code);
        if (!TextUtils.isEmpty(messages)) {
            return messages != null ? messages.contains(StringDecoder.decode("")) ? switchSplitString(StringDecoder.decode(""), messages, message) : messages.equals(message) : false;
        }
        return true;
    }

    public static void reportAdImpression(StatisticsAdBean statisticsAdBean, AdSourceStatBean sourceBean, int code, String message) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillAdInfo(statisticsAdBean, json);
            json.put(StringDecoder.decode(""), code);
            json.put(StringDecoder.decode(""), message);
            if (!TextUtils.isEmpty(statisticsAdBean.getCachePoolStrWhenAdShow())) {
                json.put(StringDecoder.decode(""), statisticsAdBean.getCachePoolStrWhenAdShow());
            }
            json.put(StringDecoder.decode(""), statisticsAdBean.getImpressionType());
            json.put(StringDecoder.decode(""), statisticsAdBean.getImpressionOrder());

            json.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            json.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            if (statisticsAdBean.getAdpoolAdposId() != null) {
                json.put(StringDecoder.decode(""), statisticsAdBean.getAdpoolAdposId());
            }
            json.put(StringDecoder.decode(""), statisticsAdBean.getAdImpressionTake());
            if (statisticsAdBean.getAdPoolCachePlacementEcpm() != -1.0) {
                json.put(StringDecoder.decode(""), statisticsAdBean.getAdPoolCachePlacementEcpm());
            }
            long adImpressingTake = statisticsAdBean.getAdImpressingTake();
            if (adImpressingTake > 0) {
                json.put(StringDecoder.decode(""), adImpressingTake);
            }

            if (sourceBean != null) {
                if (!TextUtils.isEmpty(sourceBean.getSessionId())) {
                    json.put(StringDecoder.decode(""), sourceBean.getSessionId());
                }
                if (sourceBean.getExtraInfo() != null) {
                    json.put(StringDecoder.decode(""), sourceBean.getExtraInfo());
                }
            }
            json.put(StringDecoder.decode(""), statisticsAdBean.getTodayImpTimes());
            json.put(StringDecoder.decode(""), statisticsAdBean.getTotalImpTimes());
            if (statisticsAdBean.getIsShowWithView() != null) {
                json.put(StringDecoder.decode(""), statisticsAdBean.getIsShowWithView());
            }
            if (statisticsAdBean.getIsSameResource() != null) {
                json.put(StringDecoder.decode(""), statisticsAdBean.getIsSameResource());
            }

            json.put(StringDecoder.decode(""), Machine.isOpenDevelopmentSettings(SdkCore.getContext()));
            json.put(StringDecoder.decode(""), Machine.isOpenUsbDebug(SdkCore.getContext()));
            json.put(StringDecoder.decode(""), NetUtil.isVPN());
            fillEventData(json, statisticsAdBean);
            if (code == 200) {
                getInstance().send(StringDecoder.decode(""), json);
            } else {
                getInstance().send(StringDecoder.decode(""), json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportAdShowResult(StatisticsAdBean statisticsAdBean, String extra, int code, String message) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillAdInfo(statisticsAdBean, json);
            json.put(StringDecoder.decode(""), code);
            if (!TextUtils.isEmpty(message)) {
                json.put(StringDecoder.decode(""), message);
            }
            if (!TextUtils.isEmpty(extra)) {
                json.put(StringDecoder.decode(""), extra);
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getCachePoolStrWhenAdShow())) {
                json.put(StringDecoder.decode(""), statisticsAdBean.getCachePoolStrWhenAdShow());
            }
            json.put(StringDecoder.decode(""), statisticsAdBean.getImpressionType());
            json.put(StringDecoder.decode(""), statisticsAdBean.getImpressionOrder());

            json.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            json.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            if (statisticsAdBean.getAdpoolAdposId() != null) {
                json.put(StringDecoder.decode(""), statisticsAdBean.getAdpoolAdposId());
            }
            if (statisticsAdBean.getAdPoolCachePlacementEcpm() != -1.0) {
                json.put(StringDecoder.decode(""), statisticsAdBean.getAdPoolCachePlacementEcpm());
            }
            json.put(StringDecoder.decode(""), statisticsAdBean.getTodayImpTimes());
            json.put(StringDecoder.decode(""), statisticsAdBean.getTotalImpTimes());
            fillEventData(json, statisticsAdBean);
            getInstance().send(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static AdStatisticsReporter getInstance() {
        return InstanceHolder.instance;
    }

    public static String newSessionId() {
        return SceneUtil.newSessionId();
    }

    public static void reportErrorCode(int code, String message) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), code);
            json.put(StringDecoder.decode(""), message);
            sendEvent(StringDecoder.decode(""), json);
        } catch (JSONException e) {
        }
    }

    public static void reportAdRewardVideo(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillAdInfo(statisticsAdBean, json);
            json.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            json.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            json.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            json.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            json.put(StringDecoder.decode(""), statisticsAdBean.getAdRewardTake());
            fillEventData(json, statisticsAdBean);
            getInstance().send(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportAdRequest(StatisticsAdBean statisticsAdBean, int code) {
        if (statisticsAdBean == null) {
            LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + statisticsAdBean.getPlacementId() + StringDecoder.decode(""));
        JSONObject json = new JSONObject();
        try {
            fillAdInfo(statisticsAdBean, json);
            json.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            json.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            json.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());
            json.put(StringDecoder.decode(""), String.valueOf(code));
            fillEventData(json, statisticsAdBean);
            getInstance().send(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void fillAdInfo(StatisticsAdBean statisticsAdBean, JSONObject json) {
        fillPositionInfo(statisticsAdBean, json);
        try {
            json.put(StringDecoder.decode(""), statisticsAdBean.getSourceId());
            json.put(StringDecoder.decode(""), statisticsAdBean.getPlacementId());
            json.put(StringDecoder.decode(""), statisticsAdBean.getMediation());
            json.put(StringDecoder.decode(""), statisticsAdBean.getMediationId());
            json.put(StringDecoder.decode(""), statisticsAdBean.getStgId());
            json.put(StringDecoder.decode(""), statisticsAdBean.getStgName());
            json.put(StringDecoder.decode(""), statisticsAdBean.getCrowdId());
            json.put(StringDecoder.decode(""), statisticsAdBean.getAdModule());
            json.put(StringDecoder.decode(""), statisticsAdBean.getAdModuleName());
            json.put(StringDecoder.decode(""), statisticsAdBean.getStgType());
            long stratifyBestWaiting = statisticsAdBean.getStratifyBestWaiting();
            if (stratifyBestWaiting != -1) {
                json.put(StringDecoder.decode(""), stratifyBestWaiting);
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAderIds())) {
                json.put(StringDecoder.decode(""), statisticsAdBean.getAderIds());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdFromId())) {
                json.put(StringDecoder.decode(""), statisticsAdBean.getAdFromId());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdAppName())) {
                json.put(StringDecoder.decode(""), statisticsAdBean.getAdAppName());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdAppPackageName())) {
                json.put(StringDecoder.decode(""), statisticsAdBean.getAdAppPackageName());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdAppDeveloperName())) {
                json.put(StringDecoder.decode(""), statisticsAdBean.getAdAppDeveloperName());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdReflectionAbnormalClassName())) {
                json.put(StringDecoder.decode(""), statisticsAdBean.getAdReflectionAbnormalClassName());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdvertiser())) {
                json.put(StringDecoder.decode(""), statisticsAdBean.getAdvertiser());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdTitle())) {
                json.put(StringDecoder.decode(""), statisticsAdBean.getAdTitle());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdDesc())) {
                json.put(StringDecoder.decode(""), statisticsAdBean.getAdDesc());
            }
            if (statisticsAdBean.getPromotionPrdEcpm() != null) {
                json.put(StringDecoder.decode(""), statisticsAdBean.getPromotionPrdEcpm());
            }
            json.put(StringDecoder.decode(""), statisticsAdBean.getAdEcpm());
            json.put(StringDecoder.decode(""), statisticsAdBean.getAdEcpmReveal());
            json.put(StringDecoder.decode(""), statisticsAdBean.getAdType());
            String adStyleName = statisticsAdBean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                json.put(StringDecoder.decode(""), adStyleName);
            }
            json.put(StringDecoder.decode(""), statisticsAdBean.getAdStyle());
            json.put(StringDecoder.decode(""), statisticsAdBean.getAdMode());
            json.put(StringDecoder.decode(""), statisticsAdBean.getPriority());
            json.put(StringDecoder.decode(""), statisticsAdBean.getWeight());
            json.put(StringDecoder.decode(""), statisticsAdBean.getSessionId());
            json.put(StringDecoder.decode(""), statisticsAdBean.getReqSessionId());
            if (!TextUtils.isEmpty(statisticsAdBean.getSourceSessionId())) {
                json.put(StringDecoder.decode(""), statisticsAdBean.getSourceSessionId());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdSdkVersionName())) {
                json.put(StringDecoder.decode(""), statisticsAdBean.getAdSdkVersionCode());
                json.put(StringDecoder.decode(""), statisticsAdBean.getAdSdkVersionName());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getFillAdpos())) {
                json.put(StringDecoder.decode(""), statisticsAdBean.getFillType());
                json.put(StringDecoder.decode(""), statisticsAdBean.getFillAdpos());
            }
            boolean extraValueEnabled = AdLoaderConfig.isExtraValueEnabled();
            json.put(StringDecoder.decode(""), statisticsAdBean.isOpenShare());
            if (extraValueEnabled) {
                Double extraValue = AdLoaderConfig.getExtraValue();
                if (extraValue != null) {
                    json.put(StringDecoder.decode(""), extraValue.doubleValue());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportSourceResult(AdSourceStatBean sourceBean) {
        JSONObject json = new JSONObject();
        try {
            fillSourceInfo(sourceBean, json);
            json.put(StringDecoder.decode(""), sourceBean.getResultCode());
            json.put(StringDecoder.decode(""), sourceBean.getResultMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendWithoutUpload(StringDecoder.decode(""), json);
    }

    public static void reportKeyValue(String key, String value) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), key);
            json.put(StringDecoder.decode(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendWithoutUpload(StringDecoder.decode(""), json);
    }

    public static void sendEvent(String eventName, JSONObject json) {
        getInstance().sendWithoutUpload(eventName, json);
    }

    public static void reportAdFullInfo(StatisticsAdBean statisticsAdBean, long firstTime, long secondTime, long thirdTime) {
        JSONObject json = new JSONObject();
        try {
            fillPositionInfo(statisticsAdBean, json);
            json.put(StringDecoder.decode(""), statisticsAdBean.getSourceId());
            json.put(StringDecoder.decode(""), statisticsAdBean.getPlacementId());
            json.put(StringDecoder.decode(""), statisticsAdBean.getStgId());
            json.put(StringDecoder.decode(""), statisticsAdBean.getStgName());
            json.put(StringDecoder.decode(""), statisticsAdBean.getCrowdId());
            json.put(StringDecoder.decode(""), statisticsAdBean.getAdModule());
            json.put(StringDecoder.decode(""), statisticsAdBean.getAdModuleName());
            json.put(StringDecoder.decode(""), statisticsAdBean.getStgType());
            json.put(StringDecoder.decode(""), statisticsAdBean.getAdEcpm());
            json.put(StringDecoder.decode(""), statisticsAdBean.getAdEcpmReveal());
            json.put(StringDecoder.decode(""), statisticsAdBean.getFillCount());
            json.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            json.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            json.put(StringDecoder.decode(""), statisticsAdBean.getPriority());
            json.put(StringDecoder.decode(""), statisticsAdBean.getWeight());
            json.put(StringDecoder.decode(""), statisticsAdBean.getStratifyBestWaiting());
            json.put(StringDecoder.decode(""), firstTime);
            json.put(StringDecoder.decode(""), secondTime);
            json.put(StringDecoder.decode(""), thirdTime);
            json.put(StringDecoder.decode(""), statisticsAdBean.getSessionId());
            json.put(StringDecoder.decode(""), statisticsAdBean.isUseLocalStg());
            json.put(StringDecoder.decode(""), statisticsAdBean.getCachePlacementId());
            json.put(StringDecoder.decode(""), statisticsAdBean.getCacheSourceId());

            if (statisticsAdBean.getCachePlacementEcpm() != -1.0) {
                json.put(StringDecoder.decode(""), statisticsAdBean.getCachePlacementEcpm());
            }
            json.put(StringDecoder.decode(""), statisticsAdBean.getCachePlacementPriority());
            json.put(StringDecoder.decode(""), statisticsAdBean.getCurrentPlacementId());
            json.put(StringDecoder.decode(""), statisticsAdBean.getCurrentSourceId());
            if (statisticsAdBean.getCurrentPlacementEcpm() != -1.0) {
                json.put(StringDecoder.decode(""), statisticsAdBean.getCurrentPlacementEcpm());
            }
            json.put(StringDecoder.decode(""), statisticsAdBean.getCurrentPlacementPriority());
            if (statisticsAdBean.getCacheTake() > 0) {
                json.put(StringDecoder.decode(""), statisticsAdBean.getCacheTake());
            }
            json.put(StringDecoder.decode(""), statisticsAdBean.getLimitType());
            if (!TextUtils.isEmpty(statisticsAdBean.getLimitStg())) {
                json.put(StringDecoder.decode(""), statisticsAdBean.getLimitStg());
            }
            if (statisticsAdBean.getLimitAdId() != null && statisticsAdBean.getLimitAdId().size() > 0) {
                json.put(StringDecoder.decode(""), statisticsAdBean.getLimitAdId());
            }
            if (statisticsAdBean.getLimitPlatform() != null && statisticsAdBean.getLimitPlatform().size() > 0) {
                json.put(StringDecoder.decode(""), statisticsAdBean.getLimitPlatform());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getMSessionId())) {
                json.put(StringDecoder.decode(""), statisticsAdBean.getMSessionId());
            }
            json.put(StringDecoder.decode(""), statisticsAdBean.getPreloadType());

            putLimitInfo(json, statisticsAdBean);
            fillEventData(json, statisticsAdBean);
            getInstance().send(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static boolean switchSplitString(String separator, String joined, String value) {
        for (String part : joined.split(separator)) {
            if (part.equals(value)) {
                return true;
            }
        }
        return false;
    }

    private final Map<String, Object> commonParams = buildCommonParams();
    private static final Map<Integer, String> errorCodeMessages = new HashMap<>();

    static {
        errorCodeMessages.put(310001, StringDecoder.decode(""));
        errorCodeMessages.put(40021, StringDecoder.decode(""));
        errorCodeMessages.put(40006, StringDecoder.decode(""));
        errorCodeMessages.put(40004, StringDecoder.decode(""));
        errorCodeMessages.put(40003, StringDecoder.decode(""));
        errorCodeMessages.put(20001, StringDecoder.decode(""));
        errorCodeMessages.put(6000, StringDecoder.decode(""));
        errorCodeMessages.put(5004, StringDecoder.decode(""));
        errorCodeMessages.put(200, "");
    }

    private Map<String, Object> buildCommonParams() {
        HashMap params = new HashMap<>();
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        String osVersion = Build.VERSION.RELEASE;
        params.put(StringDecoder.decode(""), osVersion == null ? StringDecoder.decode("") : osVersion);
        params.put(StringDecoder.decode(""), osVersion == null ? StringDecoder.decode("") : osVersion);
        String manufacturer = StatisticsDataAUtils.getManufacturer();
        params.put(StringDecoder.decode(""), manufacturer);
        String manufacturer2 = StatisticsDataAUtils.getManufacturer();
        params.put(StringDecoder.decode(""), manufacturer2);
        String brand = Build.BRAND;
        params.put(StringDecoder.decode(""), brand);
        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            params.put(StringDecoder.decode(""), model.trim());
            params.put(StringDecoder.decode(""), model.trim());
        }
        try {
            PackageInfo packageInfo = SdkCore.getContext().getPackageManager().getPackageInfo(SdkCore.getContext().getPackageName(), 0);
            params.put(StringDecoder.decode(""), packageInfo.versionName);
            params.put(StringDecoder.decode(""), packageInfo.versionCode);
            params.put(StringDecoder.decode(""), packageInfo.versionName);
        } catch (Exception e) {
        }
        DisplayMetrics displayMetrics = SdkCore.getContext().getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        try {
            Display defaultDisplay = ((WindowManager) SdkCore.getContext().getSystemService(StringDecoder.decode(""))).getDefaultDisplay();
            int rotation = defaultDisplay.getRotation();
            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                defaultDisplay.getRealSize(point);
                widthPixels = point.x;
                heightPixels = point.y;
            }
            params.put(StringDecoder.decode(""), StatisticsDataAUtils.getScreenWidth(rotation, widthPixels, heightPixels));
            params.put(StringDecoder.decode(""), StatisticsDataAUtils.getScreenHeight(rotation, widthPixels, heightPixels));
            params.put(StringDecoder.decode(""), StatisticsDataAUtils.getScreenWidth(rotation, widthPixels, heightPixels));
            params.put(StringDecoder.decode(""), StatisticsDataAUtils.getScreenHeight(rotation, widthPixels, heightPixels));
        } catch (Exception e) {
            params.put(StringDecoder.decode(""), Integer.valueOf(widthPixels));
            params.put(StringDecoder.decode(""), Integer.valueOf(heightPixels));
            params.put(StringDecoder.decode(""), Integer.valueOf(widthPixels));
            params.put(StringDecoder.decode(""), Integer.valueOf(heightPixels));
        }
        String deviceAndroidId = Machine.getDeviceAndroidId(SdkCore.getContext());
        if (!TextUtils.isEmpty(deviceAndroidId)) {
            params.put(StringDecoder.decode(""), deviceAndroidId);
            params.put(StringDecoder.decode(""), deviceAndroidId);
        }
        params.put(StringDecoder.decode(""), SdkCore.getProductId());
        params.put(StringDecoder.decode(""), 23063);
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return Collections.unmodifiableMap(params);
    }

    public static void reportSourceSession(AdSourceStatBean sourceBean) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), sourceBean.getAdPosId());
            json.put(StringDecoder.decode(""), sourceBean.getSessionId());
            json.put(StringDecoder.decode(""), sourceBean.getAdPosDbId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendWithoutUpload(StringDecoder.decode(""), json);
    }

    private static void putLimitInfo(JSONObject json, StatisticsAdBean statisticsAdBean) throws JSONException {
        if (!TextUtils.isEmpty(statisticsAdBean.getLimitStg())) {
            json.put(StringDecoder.decode(""), statisticsAdBean.getLimitStg());
        }
        if (statisticsAdBean.getLimitAdId() != null && statisticsAdBean.getLimitAdId().size() > 0) {
            json.put(StringDecoder.decode(""), statisticsAdBean.getLimitAdId());
        }
        if (statisticsAdBean.getLimitPlatform() != null && statisticsAdBean.getLimitPlatform().size() > 0) {
            json.put(StringDecoder.decode(""), statisticsAdBean.getLimitPlatform());
        }
    }

    public static void reportAdBean(AdStatEventBean eventBean) {
        String serialized = JSON.toJSONString(eventBean, new StatisticsPropertyFilter(eventBean.getClass()), new SerializerFeature[0]);
        try {
            getInstance().send(StringDecoder.decode(""), new JSONObject(serialized));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void fillEventData(JSONObject json, StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean.getEventDataJsonObject() != null) {
            StatisticsDataAUtils.mergeJson(statisticsAdBean.getEventDataJsonObject(), json);
        }
    }

    private AdStatisticsReporter() {
    }

    private JSONObject buildPayload(String eventName, JSONObject json) throws JSONException {
        JSONObject payload = new JSONObject(this.commonParams);
        String networkLabel = NetworkTypeHelper.getNetworkLabel(SdkCore.getContext());
        payload.put(StringDecoder.decode(""), networkLabel);
        WxUserLoginResult wxUserInfo = ModuleService.getService(IUserService.class).getWxUserInfo();
        String currentCity = wxUserInfo != null ? wxUserInfo.getCurrentCity() : null;
        payload.put(StringDecoder.decode(""), currentCity);
        payload.put(StringDecoder.decode(""), new Timestamp(System.currentTimeMillis()).toString());
        StatisticsDataAUtils.mergeJson(json, payload);
        payload.put(StringDecoder.decode(""), networkLabel.equals(StringDecoder.decode("")));
        payload.put(StringDecoder.decode(""), networkLabel);
        payload.put(StringDecoder.decode(""), true);
        if (SdkCore.isDebug()) {
            JSONObject logJson = new JSONObject();
            if (eventName.startsWith(StringDecoder.decode(""))) {
                logJson.put(eventName, json);
            } else {
                logJson.put(eventName, payload);
            }
            LogUtils.logd(logTag, JsonUtils.formatJson(logJson.toString()));
        }
        return payload;
    }

    public void send(String eventName, JSONObject json) {
        try {
            JSONObject payload = buildPayload(eventName, json);
            StatisticsController.getInstance(SdkCore.getContext()).track(eventName, payload);
            if (eventName.equals(StringDecoder.decode("")) || eventName.equals(StringDecoder.decode(""))) {
                ThirdPartyFactory.getStatistics().execUpload(SdkCore.getContext(), eventName, payload);
            }
        } catch (JSONException e) {
        }
    }

    public void sendWithoutUpload(String eventName, JSONObject json) {
        try {
            StatisticsController.getInstance(SdkCore.getContext()).track(eventName, buildPayload(eventName, json));
        } catch (JSONException e) {
        }
    }
}
