/*
 * Mutable bean gathering everything the statistics report about one loaded ad. It holds the ad's
 * own texts and app facts, where and how it was placed, the strategy and sessions behind it,
 * timings, show limits and extra event data. Each field has a plain getter and setter that store
 * and return the value as given, with no checks or derived values, so the caller decides how
 * related fields agree. Boxed types (Boolean, Double) and the -1 defaults mark values that were
 * never set, apart from false, 0 or 0.0.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import org.json.JSONObject;

import java.util.List;

/** What the statistics report of one loaded ad: the ad's own facts and how it was shown. */
public class StatisticsAdBean {

    /**
     * Texts and app facts of the ad, each null until its setter runs.
     */
    private String adAppName;
    private String adAppDeveloperName;
    private String adAppPackageName;
    private String adDesc;
    private String adTitle;
    private String adReflectionAbnormalClassName;
    /**
     * Two request ids are kept apart, placementRequestId and csjRequestId, and neither is filled
     * from the other here.
     */
    private String placementRequestId;
    private String csjRequestId;
    /**
     * Boxed Booleans: null means not recorded, as distinct from false, and unboxing a null one
     * throws a NullPointerException.
     */
    private Boolean isShowWithView;
    private Boolean isSameResource;
    private Boolean isCilckSame;
    // what the statistics report of the ad's position, source, strategy, timings and limits
    private String positionId;
    /**
     * Several position ids sit side by side (positionId, adPosId, adPosDbId, vAdPosId,
     * adpoolAdposId); none is derived from another here, so each must be set on its own.
     */
    private String adPosId;
    private String adPosDbId;
    private String adPosName;
    private String vAdPosId;
    private String vAdPosName;
    private String adPositionTypeName;
    private String adpoolAdposId;
    private String sourceId;
    private String placementId;
    /**
     * mediation and mediationId are separate strings; setting one leaves the other as it was.
     */
    private String mediation;
    private String mediationId;
    /**
     * stgId, stgName and stgType are all strings and are not checked against each other.
     */
    private String stgId;
    private String stgName;
    private String stgType;
    private String crowdId;
    private String adModule;
    private String adModuleName;
    /**
     * priority and weight are strings, so any ordering by them is textual unless the reader parses
     * them.
     */
    private String priority;
    private String weight;
    /**
     * Four session ids are held apart (sessionId, reqSessionId, sourceSessionId, mSessionId), and
     * none is filled from another.
     */
    private String sessionId;
    private String reqSessionId;
    private String sourceSessionId;
    private String mSessionId;
    private String aderIds;
    private String adFromId;
    private String advertiser;
    private String adStyleName;
    private String adMode;
    private String loadMode;
    private String unitRequestType;
    private String impressionType;
    /**
     * A String, not a number, like priority and weight.
     */
    private String impressionOrder;
    private String fillType;
    private String fillAdpos;
    /**
     * The cache and current placements are recorded side by side: each has an id, a source id, a
     * priority string and, further down, an ecpm that starts at -1.0.
     */
    private String cachePoolStrWhenAdShow;
    private String cachePlacementId;
    private String cacheSourceId;
    private String cachePlacementPriority;
    private String currentPlacementId;
    private String currentSourceId;
    private String currentPlacementPriority;
    /**
     * Text partner of configResultCode, which starts at 0 while this starts at null.
     */
    private String configResultMessage;
    /**
     * The version is kept twice, as this name and as the int adSdkVersionCode, and the two are set
     * separately.
     */
    private String adSdkVersionName;
    private String limitStg;
    private String preloadType;
    /**
     * Stored as a String, so a hash code must be converted by the caller before it is set.
     */
    private String targetAdWorkerHashCode;
    /**
     * These ints start at 0, so for them 0 cannot be told apart from never set.
     */
    private int adPositionType;
    private int adType;
    private int adStyle;
    private int unitRequestNum;
    private int fillCount;
    private int configResultCode;
    private int showLimit;
    /**
     * An int, unlike the double ecpm fields, so it holds whole numbers only.
     */
    private int ecpmLimit;
    private int limitType;
    /**
     * todayImpTimes and totalImpTimes are set independently; nothing here keeps today's count
     * within the total.
     */
    private int todayImpTimes;
    private int totalImpTimes;
    private int adSdkVersionCode;
    /**
     * adEcpm and adEcpmReveal start at 0.0, unlike the three placement ecpms below that start at
     * -1.0.
     */
    private double adEcpm;
    private double adEcpmReveal;
    /**
     * -1.0 until set, so a real ecpm of 0.0 can be told apart from one never recorded.
     */
    private double adPoolCachePlacementEcpm = -1.0;
    private double cachePlacementEcpm = -1.0;
    private double currentPlacementEcpm = -1.0;
    /**
     * Boxed Double, null until set; unboxing it before a set throws.
     */
    private Double promotionPrdEcpm;
    /**
     * Timestamps and durations are stored as given; adRequestTake is not worked out from
     * startRequestTime and finishRequestTime here.
     */
    private long startRequestTime;
    private long finishRequestTime;
    private long adRequestTake;
    private long adImpressionTake;
    private long adImpressingTake;
    private long adClickTake;
    private long adCloseTake;
    private long adRewardTake;
    /**
     * Two S2S durations, one for the price and one for the material, are kept apart.
     */
    private long s2SRequestPriceTake;
    private long s2SRequestMaterialTake;
    private long cacheTake;
    /**
     * Starts at -1 rather than 0, the only long here with a non-zero default.
     */
    private long stratifyBestWaiting = -1;
    /**
     * Primitive booleans default to false, so an unset flag reads as off.
     */
    private boolean install;
    private boolean openShare;
    private boolean sourceRequestUpload;
    private boolean useLocalStg;
    /**
     * Lists are held by reference: the setters store the caller's list, so later edits to it show
     * here.
     */
    private List<String> limitAdId;
    private List<String> limitPlatform;
    /**
     * Held by reference, like the lists.
     */
    private JSONObject eventDataJsonObject;

    public String getAdAppName() {
        return adAppName;
    }

    public void setAdAppName(String adAppName) {
        this.adAppName = adAppName;
    }

    public String getAdAppDeveloperName() {
        return adAppDeveloperName;
    }

    public void setAdAppDeveloperName(String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
    }

    public String getAdAppPackageName() {
        return adAppPackageName;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdReflectionAbnormalClassName() {
        return adReflectionAbnormalClassName;
    }

    public void setAdReflectionAbnormalClassName(String adReflectionAbnormalClassName) {
        this.adReflectionAbnormalClassName = adReflectionAbnormalClassName;
    }

    public String getPlacementRequestId() {
        return placementRequestId;
    }

    public void setPlacementRequestId(String placementRequestId) {
        this.placementRequestId = placementRequestId;
    }

    public String getCsjRequestId() {
        return csjRequestId;
    }

    public void setCsjRequestId(String csjRequestId) {
        this.csjRequestId = csjRequestId;
    }

    public Boolean getIsShowWithView() {
        return isShowWithView;
    }

    public void setIsShowWithView(Boolean isShowWithView) {
        this.isShowWithView = isShowWithView;
    }

    public Boolean getIsSameResource() {
        return isSameResource;
    }

    public void setIsSameResource(Boolean isSameResource) {
        this.isSameResource = isSameResource;
    }

    public Boolean getIsCilckSame() {
        return isCilckSame;
    }

    public void setIsCilckSame(Boolean isCilckSame) {
        this.isCilckSame = isCilckSame;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public String getAdPosDbId() {
        return adPosDbId;
    }

    public void setAdPosDbId(String adPosDbId) {
        this.adPosDbId = adPosDbId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public String getvAdPosId() {
        return vAdPosId;
    }

    /**
     * The getter is getvAdPosId with a lower-case v while this setter is setVAdPosId; callers that
     * find accessors by name must use each spelling as written.
     */
    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }

    public void setVAdPosName(String vAdPosName) {
        this.vAdPosName = vAdPosName;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public String getAdpoolAdposId() {
        return adpoolAdposId;
    }

    public void setAdpoolAdposId(String adpoolAdposId) {
        this.adpoolAdposId = adpoolAdposId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getMediation() {
        return mediation;
    }

    public void setMediation(String mediation) {
        this.mediation = mediation;
    }

    public String getMediationId() {
        return mediationId;
    }

    public void setMediationId(String mediationId) {
        this.mediationId = mediationId;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public String getStgType() {
        return stgType;
    }

    public void setStgType(String stgType) {
        this.stgType = stgType;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public String getAdModule() {
        return adModule;
    }

    public void setAdModule(String adModule) {
        this.adModule = adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public void setAdModuleName(String adModuleName) {
        this.adModuleName = adModuleName;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getReqSessionId() {
        return reqSessionId;
    }

    public void setReqSessionId(String reqSessionId) {
        this.reqSessionId = reqSessionId;
    }

    public String getSourceSessionId() {
        return sourceSessionId;
    }

    public void setSourceSessionId(String sourceSessionId) {
        this.sourceSessionId = sourceSessionId;
    }

    public String getMSessionId() {
        return mSessionId;
    }

    /**
     * The accessors use a capital M, getMSessionId and setMSessionId, while the field is
     * mSessionId.
     */
    public void setMSessionId(String mSessionId) {
        this.mSessionId = mSessionId;
    }

    public String getAderIds() {
        return aderIds;
    }

    public void setAderIds(String aderIds) {
        this.aderIds = aderIds;
    }

    public String getAdFromId() {
        return adFromId;
    }

    public void setAdFromId(String adFromId) {
        this.adFromId = adFromId;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public String getAdStyleName() {
        return adStyleName;
    }

    public void setAdStyleName(String adStyleName) {
        this.adStyleName = adStyleName;
    }

    public String getAdMode() {
        return adMode;
    }

    public void setAdMode(String adMode) {
        this.adMode = adMode;
    }

    public String getLoadMode() {
        return loadMode;
    }

    public void setLoadMode(String loadMode) {
        this.loadMode = loadMode;
    }

    public String getUnitRequestType() {
        return unitRequestType;
    }

    public void setUnitRequestType(String unitRequestType) {
        this.unitRequestType = unitRequestType;
    }

    public String getImpressionType() {
        return impressionType;
    }

    public void setImpressionType(String impressionType) {
        this.impressionType = impressionType;
    }

    public String getImpressionOrder() {
        return impressionOrder;
    }

    public void setImpressionOrder(String impressionOrder) {
        this.impressionOrder = impressionOrder;
    }

    public String getFillType() {
        return fillType;
    }

    public void setFillType(String fillType) {
        this.fillType = fillType;
    }

    public String getFillAdpos() {
        return fillAdpos;
    }

    public void setFillAdpos(String fillAdpos) {
        this.fillAdpos = fillAdpos;
    }

    public String getCachePoolStrWhenAdShow() {
        return cachePoolStrWhenAdShow;
    }

    public void setCachePoolStrWhenAdShow(String cachePoolStrWhenAdShow) {
        this.cachePoolStrWhenAdShow = cachePoolStrWhenAdShow;
    }

    public String getCachePlacementId() {
        return cachePlacementId;
    }

    public void setCachePlacementId(String cachePlacementId) {
        this.cachePlacementId = cachePlacementId;
    }

    public String getCacheSourceId() {
        return cacheSourceId;
    }

    public void setCacheSourceId(String cacheSourceId) {
        this.cacheSourceId = cacheSourceId;
    }

    public String getCachePlacementPriority() {
        return cachePlacementPriority;
    }

    public void setCachePlacementPriority(String cachePlacementPriority) {
        this.cachePlacementPriority = cachePlacementPriority;
    }

    public String getCurrentPlacementId() {
        return currentPlacementId;
    }

    public void setCurrentPlacementId(String currentPlacementId) {
        this.currentPlacementId = currentPlacementId;
    }

    public String getCurrentSourceId() {
        return currentSourceId;
    }

    public void setCurrentSourceId(String currentSourceId) {
        this.currentSourceId = currentSourceId;
    }

    public String getCurrentPlacementPriority() {
        return currentPlacementPriority;
    }

    public void setCurrentPlacementPriority(String currentPlacementPriority) {
        this.currentPlacementPriority = currentPlacementPriority;
    }

    public String getConfigResultMessage() {
        return configResultMessage;
    }

    public void setConfigResultMessage(String configResultMessage) {
        this.configResultMessage = configResultMessage;
    }

    public String getAdSdkVersionName() {
        return adSdkVersionName;
    }

    public void setAdSdkVersionName(String adSdkVersionName) {
        this.adSdkVersionName = adSdkVersionName;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public String getPreloadType() {
        return preloadType;
    }

    public void setPreloadType(String preloadType) {
        this.preloadType = preloadType;
    }

    public String getTargetAdWorkerHashCode() {
        return targetAdWorkerHashCode;
    }

    public void setTargetAdWorkerHashCode(String targetAdWorkerHashCode) {
        this.targetAdWorkerHashCode = targetAdWorkerHashCode;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public int getUnitRequestNum() {
        return unitRequestNum;
    }

    public void setUnitRequestNum(int unitRequestNum) {
        this.unitRequestNum = unitRequestNum;
    }

    public int getFillCount() {
        return fillCount;
    }

    public void setFillCount(int fillCount) {
        this.fillCount = fillCount;
    }

    public int getConfigResultCode() {
        return configResultCode;
    }

    public void setConfigResultCode(int configResultCode) {
        this.configResultCode = configResultCode;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    public int getEcpmLimit() {
        return ecpmLimit;
    }

    /**
     * Takes an int, so a fractional limit must be rounded by the caller.
     */
    public void setEcpmLimit(int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }

    public int getLimitType() {
        return limitType;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public int getTodayImpTimes() {
        return todayImpTimes;
    }

    public void setTodayImpTimes(int todayImpTimes) {
        this.todayImpTimes = todayImpTimes;
    }

    public int getTotalImpTimes() {
        return totalImpTimes;
    }

    public void setTotalImpTimes(int totalImpTimes) {
        this.totalImpTimes = totalImpTimes;
    }

    public int getAdSdkVersionCode() {
        return adSdkVersionCode;
    }

    public void setAdSdkVersionCode(int adSdkVersionCode) {
        this.adSdkVersionCode = adSdkVersionCode;
    }

    public double getAdEcpm() {
        return adEcpm;
    }

    public void setAdEcpm(double adEcpm) {
        this.adEcpm = adEcpm;
    }

    public double getAdEcpmReveal() {
        return adEcpmReveal;
    }

    public void setAdEcpmReveal(double adEcpmReveal) {
        this.adEcpmReveal = adEcpmReveal;
    }

    public double getAdPoolCachePlacementEcpm() {
        return adPoolCachePlacementEcpm;
    }

    /**
     * Any double is accepted, including -1.0 to mark the value unset again.
     */
    public void setAdPoolCachePlacementEcpm(double adPoolCachePlacementEcpm) {
        this.adPoolCachePlacementEcpm = adPoolCachePlacementEcpm;
    }

    public double getCachePlacementEcpm() {
        return cachePlacementEcpm;
    }

    public void setCachePlacementEcpm(double cachePlacementEcpm) {
        this.cachePlacementEcpm = cachePlacementEcpm;
    }

    public double getCurrentPlacementEcpm() {
        return currentPlacementEcpm;
    }

    public void setCurrentPlacementEcpm(double currentPlacementEcpm) {
        this.currentPlacementEcpm = currentPlacementEcpm;
    }

    public Double getPromotionPrdEcpm() {
        return promotionPrdEcpm;
    }

    /**
     * Accepts null, which returns the field to its unset state.
     */
    public void setPromotionPrdEcpm(Double promotionPrdEcpm) {
        this.promotionPrdEcpm = promotionPrdEcpm;
    }

    public long getStartRequestTime() {
        return startRequestTime;
    }

    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
    }

    public long getFinishRequestTime() {
        return finishRequestTime;
    }

    public void setFinishRequestTime(long finishRequestTime) {
        this.finishRequestTime = finishRequestTime;
    }

    public long getAdRequestTake() {
        return adRequestTake;
    }

    public void setAdRequestTake(long adRequestTake) {
        this.adRequestTake = adRequestTake;
    }

    public long getAdImpressionTake() {
        return adImpressionTake;
    }

    public void setAdImpressionTake(long adImpressionTake) {
        this.adImpressionTake = adImpressionTake;
    }

    public long getAdImpressingTake() {
        return adImpressingTake;
    }

    public void setAdImpressingTake(long adImpressingTake) {
        this.adImpressingTake = adImpressingTake;
    }

    public long getAdClickTake() {
        return adClickTake;
    }

    public void setAdClickTake(long adClickTake) {
        this.adClickTake = adClickTake;
    }

    public long getAdCloseTake() {
        return adCloseTake;
    }

    public void setAdCloseTake(long adCloseTake) {
        this.adCloseTake = adCloseTake;
    }

    public long getAdRewardTake() {
        return adRewardTake;
    }

    public void setAdRewardTake(long adRewardTake) {
        this.adRewardTake = adRewardTake;
    }

    public long getS2SRequestPriceTake() {
        return s2SRequestPriceTake;
    }

    public void setS2SRequestPriceTake(long s2SRequestPriceTake) {
        this.s2SRequestPriceTake = s2SRequestPriceTake;
    }

    public long getS2SRequestMaterialTake() {
        return s2SRequestMaterialTake;
    }

    public void setS2SRequestMaterialTake(long s2SRequestMaterialTake) {
        this.s2SRequestMaterialTake = s2SRequestMaterialTake;
    }

    public long getCacheTake() {
        return cacheTake;
    }

    public void setCacheTake(long cacheTake) {
        this.cacheTake = cacheTake;
    }

    public long getStratifyBestWaiting() {
        return stratifyBestWaiting;
    }

    public void setStratifyBestWaiting(long stratifyBestWaiting) {
        this.stratifyBestWaiting = stratifyBestWaiting;
    }

    public boolean isInstall() {
        return install;
    }

    public void setInstall(boolean install) {
        this.install = install;
    }

    public boolean isOpenShare() {
        return openShare;
    }

    public void setOpenShare(boolean openShare) {
        this.openShare = openShare;
    }

    public boolean isSourceRequestUpload() {
        return sourceRequestUpload;
    }

    public void setSourceRequestUpload(boolean sourceRequestUpload) {
        this.sourceRequestUpload = sourceRequestUpload;
    }

    public boolean isUseLocalStg() {
        return useLocalStg;
    }

    public void setUseLocalStg(boolean useLocalStg) {
        this.useLocalStg = useLocalStg;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    /**
     * Stores the list itself, not a copy.
     */
    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public JSONObject getEventDataJsonObject() {
        return eventDataJsonObject;
    }

    public void setEventDataJsonObject(JSONObject eventDataJsonObject) {
        this.eventDataJsonObject = eventDataJsonObject;
    }
}
