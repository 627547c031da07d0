/*
 * Mutable bean describing one ad source of a position for the statistics. It holds identifiers of
 * the position, its virtual position, source, placement and strategy, plus request, fill, show,
 * click and cache counts, a result code and message, two ecpm values and extra JSON. Every setter
 * stores its argument as given and every getter returns it, with no checks or derived values. So
 * related fields are kept consistent only by whoever fills the bean, and counts are set whole
 * rather than incremented here.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import org.json.JSONObject;

/** What the statistics report of one ad source of a position: its requests, fills, shows, clicks and cache. */
public class AdSourceStatBean {

    /**
     * Identifiers and priority are all kept as strings and stored unparsed.
     */
    private String adPosId;
    private String sessionId;
    private String adPosDbId;
    private String adPosName;
    /**
     * Name of the type alongside the int adPositionType; nothing here keeps the two in step.
     */
    private String adPositionTypeName;
    private String virtualAdPosId;
    private String virtualAdPosName;
    private String sourceId;
    private String placementId;
    private String stgId;
    private String priority;
    /**
     * Paired with resultCode, which defaults to 0 while this defaults to null.
     */
    private String resultMessage;
    private int adPositionType;
    /**
     * Counts default to 0 and are replaced, not added to, by their setters.
     */
    private int requestCount;
    private int fillCount;
    private int showCount;
    private int clickCount;
    private int cacheSize;
    private int poolSize;
    private int waitCount;
    private int resultCode;
    /**
     * Starts at -1, unlike the other ints that start at 0, so an unset index differs from index 0.
     */
    private int cacheIndex = -1;
    private long cacheTake;
    /**
     * ecpm and revealEcpm are kept side by side, both 0.0 until set; neither is derived from the
     * other here.
     */
    private double ecpm;
    private double revealEcpm;
    /**
     * Held by reference: setExtraInfo() stores the caller's object, so later changes to that
     * object show in this bean.
     */
    private JSONObject extraInfo;

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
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

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public String getVirtualAdPosId() {
        return virtualAdPosId;
    }

    public void setVirtualAdPosId(String virtualAdPosId) {
        this.virtualAdPosId = virtualAdPosId;
    }

    public String getVirtualAdPosName() {
        return virtualAdPosName;
    }

    public void setVirtualAdPosName(String virtualAdPosName) {
        this.virtualAdPosName = virtualAdPosName;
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

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public int getRequestCount() {
        return requestCount;
    }

    /**
     * Overwrites the count; a caller that counts up must read, add and set back, and those three
     * steps are not atomic together.
     */
    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }

    public int getFillCount() {
        return fillCount;
    }

    public void setFillCount(int fillCount) {
        this.fillCount = fillCount;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public int getPoolSize() {
        return poolSize;
    }

    public void setPoolSize(int poolSize) {
        this.poolSize = poolSize;
    }

    public int getWaitCount() {
        return waitCount;
    }

    public void setWaitCount(int waitCount) {
        this.waitCount = waitCount;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getCacheIndex() {
        return cacheIndex;
    }

    /**
     * Accepts any int, including -1 to mark the index unset again.
     */
    public void setCacheIndex(int cacheIndex) {
        this.cacheIndex = cacheIndex;
    }

    public long getCacheTake() {
        return cacheTake;
    }

    public void setCacheTake(long cacheTake) {
        this.cacheTake = cacheTake;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public double getRevealEcpm() {
        return revealEcpm;
    }

    public void setRevealEcpm(double revealEcpm) {
        this.revealEcpm = revealEcpm;
    }

    public JSONObject getExtraInfo() {
        return extraInfo;
    }

    /**
     * No copy is made; pass a fresh JSONObject if the caller keeps editing its own.
     */
    public void setExtraInfo(JSONObject extraInfo) {
        this.extraInfo = extraInfo;
    }
}
