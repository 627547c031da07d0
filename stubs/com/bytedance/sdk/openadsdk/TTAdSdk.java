package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the CSJ (Pangle) SDK's entry point TTAdSdk: keeps the config given at init and hands
 * out the one ad manager.
 */
public final class TTAdSdk {

    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static TTAdConfig config;

    private TTAdSdk() {
    }

    /**
     * Only stores the config and ignores the context, whereas the real init starts the SDK from
     * both.
     */
    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    static String getAppId() {
        return config == null ? "" : config.getAppId();
    }
}
