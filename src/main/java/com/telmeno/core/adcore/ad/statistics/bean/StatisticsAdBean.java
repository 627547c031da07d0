package com.telmeno.core.adcore.ad.statistics.bean;

/** What the statistics report of one loaded ad: the ad's own facts and how it was shown. */
public class StatisticsAdBean {

    private String adAppName;
    private String adAppDeveloperName;
    private String adAppPackageName;
    private String adDesc;
    private String adTitle;
    private String adReflectionAbnormalClassName;
    private String placementRequestId;
    private String csjRequestId;
    private boolean isShowWithView;
    private boolean isSameResource;
    private boolean isCilckSame;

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

    public boolean isShowWithView() {
        return isShowWithView;
    }

    public void setIsShowWithView(boolean isShowWithView) {
        this.isShowWithView = isShowWithView;
    }

    public boolean isSameResource() {
        return isSameResource;
    }

    public void setIsSameResource(boolean isSameResource) {
        this.isSameResource = isSameResource;
    }

    public boolean isCilckSame() {
        return isCilckSame;
    }

    public void setIsCilckSame(boolean isCilckSame) {
        this.isCilckSame = isCilckSame;
    }
}
