package com.telmeno.core.adcore.core;

import android.app.Application;
import android.content.Context;

import com.telmeno.core.base.utils.log.LogUtils;

/** The ad SDK's core: set up at the program's start with the app and its ad config. */
public class AdCore {

    private static Application application;
    private static AdConfig config;

    public static void init(Application app, AdConfig adConfig) {
        application = app;
        config = adConfig;
        LogUtils.setDebug(adConfig.isDebugMode());
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static AdConfig getConfig() {
        return config;
    }

    public static boolean isDebugMode() {
        return config != null && config.isDebugMode();
    }

    public static String getProductId() {
        return config != null ? config.getProductId() : null;
    }
}
