/*
 * A plain holder of the host app's ad settings, filled through setters before AdCore.init reads
 * it. AdCore keeps this object and passes it to every ad network source's init, and reads
 * debugMode to switch logging on or off. Fields left unset stay at Java's null and false.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;

/** The host app's settings for the ad SDK, handed to {@link AdCore#init} at the program's start. */
public class AdConfig {

    /**
     * Returned by AdCore.getProductId, which gives null before init.
     */
    private String productId;
    /**
     * AdCore.init copies this into the LogUtils debug switch once, so a later change does not
     * alter logging, although AdCore.isDebugMode reads it live.
     */
    private boolean debugMode;
    private boolean writeLogToFile;
    private String displayName;
    private Class<? extends Activity> launchActivityClass;
    /**
     * These are the per-network app ids; AdCore passes this whole config to each network source's
     * init.
     */
    private String csjAppId;
    private String ak;
    private String sk;
    private String gdtAppId;
    private String baiduAppId;
    private String ksAppId;
    /** The user group the ad server puts the user in; the statistics carry it. */
    private String userGroup;
    /** While true, the app may not read the Android id: the statistics wait. */
    private boolean disableAndroidId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isWriteLogToFile() {
        return writeLogToFile;
    }

    public void setWriteLogToFile(boolean writeLogToFile) {
        this.writeLogToFile = writeLogToFile;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Class<? extends Activity> getLaunchActivityClass() {
        return launchActivityClass;
    }

    public void setLaunchActivityClass(Class<? extends Activity> launchActivityClass) {
        this.launchActivityClass = launchActivityClass;
    }

    public String getCsjAppId() {
        return csjAppId;
    }

    public void setCsjAppId(String csjAppId) {
        this.csjAppId = csjAppId;
    }

    public String getAk() {
        return ak;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }

    public String getSk() {
        return sk;
    }

    public void setSk(String sk) {
        this.sk = sk;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    public void setGdtAppId(String gdtAppId) {
        this.gdtAppId = gdtAppId;
    }

    public String getBaiduAppId() {
        return baiduAppId;
    }

    public void setBaiduAppId(String baiduAppId) {
        this.baiduAppId = baiduAppId;
    }

    public String getKsAppId() {
        return ksAppId;
    }

    public void setKsAppId(String ksAppId) {
        this.ksAppId = ksAppId;
    }

    public String getUserGroup() {
        return userGroup;
    }

    public void setUserGroup(String userGroup) {
        this.userGroup = userGroup;
    }

    public boolean isDisableAndroidId() {
        return disableAndroidId;
    }

    /**
     * AdCore keeps this same object, so a change made after init is seen by later reads through
     * AdCore.getConfig.
     */
    public void setDisableAndroidId(boolean disableAndroidId) {
        this.disableAndroidId = disableAndroidId;
    }
}
