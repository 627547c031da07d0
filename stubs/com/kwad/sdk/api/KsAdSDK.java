package com.kwad.sdk.api;

import android.content.Context;

/**
 * Stand-in for the Kuaishou ad SDK's entry point KsAdSDK: init keeps the app's config and starts the one
 * load manager; before init there is none.
 */
public final class KsAdSDK {

    private static SdkConfig config;
    private static KsLoadManager loadManager;

    private KsAdSDK() {
    }

    public static void init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        // Only the load manager is built here, on the application context. The real init starts
        // the SDK's services from the config.
        loadManager = new KsLoadManager(context.getApplicationContext());
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    static String getAppId() {
        return config == null ? "" : config.appId;
    }
}
