package com.telmeno.core.adcore.core;

import android.app.Application;
import android.content.Context;

import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdSource;
import unnamed.CsjAdSource;

/** The ad SDK's core: set up at the program's start with the app and its ad config. */
public class AdCore {

    private static Application application;
    private static AdConfig config;
    private static final Map<String, AdSource> adSources = new HashMap<>();
    private static String cacheId;

    public static void init(Application app, AdConfig adConfig) {
        application = app;
        config = adConfig;
        LogUtils.setDebug(adConfig.isDebugMode());
        addAdSource(new CsjAdSource());
    }

    private static void addAdSource(AdSource adSource) {
        adSource.init(application, config);
        adSources.put(adSource.getSourceType(), adSource);
    }

    /** The started ad network of the type; null for a network the app doesn't carry. */
    public static AdSource getAdSource(String sourceType) {
        return adSources.get(sourceType);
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

    /** Keeps the cache id that a page jump brings. */
    public static void setCacheId(String id) {
        cacheId = id;
    }

    public static String getProductId() {
        return config != null ? config.getProductId() : null;
    }
}
