/*
 * Module service that answers the SDK's questions about the host app and the device. init stores
 * the Application, and the methods that read the channel or the version code, or send statistics,
 * use it, so init must run first. The other answers come from AdCore or are fixed: production
 * mode, isOnlyPreInit false, no UROI SDK, and empty strings for several device ids.
 */
package com.telmeno.core.base.services;

import android.app.Application;

import com.telmeno.core.ApkChannelReader;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.services.base.IModuleService;
import com.telmeno.core.base.utils.device.AppUtils;
import com.telmeno.core.statistics.StatisticsManager;

import org.json.JSONObject;

/** The app and device facts that the SDK's requests carry. */
public class IModuleSceneAdService implements IModuleService {

    /** The server environment: 0 test, 2 and 3 pre-release, any other production. */
    private static final int NET_MODE_PRODUCTION = 1;
    /**
     * Reported as a pair: name 1.0.0 with code 100.
     */
    private static final String SDK_VERSION_NAME = "1.0.0";
    private static final int SDK_VERSION_CODE = 100;

    private Application application;

    @Override
    public void init(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public int getNetMode() {
        // Always 1, which under the rule above is neither test nor pre-release, so the mode is
        // production.
        return NET_MODE_PRODUCTION;
    }

    public boolean isDebug() {
        return AdCore.isDebugMode();
    }

    public boolean isOnlyPreInit() {
        return false;
    }

    public boolean isDisableAndroidId() {
        // Returns false while AdCore has no config, so the check reports the Android id as not
        // disabled until a config says otherwise.
        return AdCore.getConfig() != null && AdCore.getConfig().isDisableAndroidId();
    }

    /** The host's own events go to the SDK's statistics. */
    public void trackEvent(String eventName, JSONObject properties) {
        // Needs init to have run, because the statistics manager is fetched with the stored
        // Application.
        StatisticsManager.getIns(application).doStatistics(eventName, properties);
    }

    /** Whether the app started the UROI SDK; it does not. */
    public boolean hasCsjUroiSdkInit() {
        return false;
    }

    public String getMidInfoDeviceId() {
        return "";
    }

    public String getPrdId() {
        return AdCore.getProductId();
    }

    public String getActivityChannel() {
        // Both channel getters read the same APK channel, so the activity channel and the current
        // channel always match.
        return ApkChannelReader.getChannel(application);
    }

    public String getCurChannel() {
        return ApkChannelReader.getChannel(application);
    }

    public String getSDKVersionName() {
        return SDK_VERSION_NAME;
    }

    public int getSDKVersionCode() {
        return SDK_VERSION_CODE;
    }

    public int getAppVersionCode() {
        return AppUtils.getAppVersionCode(application, application.getPackageName());
    }

    public int getAppPversionCode() {
        // Returns the same value as getAppVersionCode.
        return getAppVersionCode();
    }

    public String getOaId() {
        // getOaId, getStartFrom, getCdId and getShumeiDeviceId all return an empty string, as does
        // getMidInfoDeviceId.
        return "";
    }

    public String getStartFrom() {
        return "";
    }

    public String getCdId() {
        return "";
    }

    public String getShumeiDeviceId() {
        return "";
    }

    public String getAk() {
        // Reads AdCore's config on every call, so the config must be set before getAk or getSk is
        // called.
        return AdCore.getConfig().getAk();
    }

    public String getSk() {
        return AdCore.getConfig().getSk();
    }

    /** What handles the WeChat logins: the WeChat module service. */
    public IWeChatService getWxLoginCallback() {
        // Looked up from ModuleService on every call; nothing is cached here.
        return ModuleService.getService(IWeChatService.class);
    }
}
