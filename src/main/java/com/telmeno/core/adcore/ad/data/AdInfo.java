/*
 * A plain mutable bean: fields start null or zero, and setters store values unchecked.
 */
package com.telmeno.core.adcore.ad.data;

/** What the shown ad is: its network, price, form and code id. */
public class AdInfo {

    private String sourceType;
    private double ecpm;
    private int adType;
    private int adStyle;
    private String adId;

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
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

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }
}
