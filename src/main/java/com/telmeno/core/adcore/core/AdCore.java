/*
 * A static holder of the app, its config and the started ad networks. init must run before
 * anything else: it stores the app and config, then starts four networks in a fixed order, handing
 * each those two values. getAdSource finds a network by its type, and the other getters return
 * null or false before init.
 */
package com.telmeno.core.adcore.core;

import android.app.Application;
import android.content.Context;

import com.telmeno.core.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdSource;
import unnamed.BaiduAdSource;
import unnamed.CsjAdSource;
import unnamed.GdtAdSource;
import unnamed.KuaishouAdSource;

/** The ad SDK's core: set up at the program's start with the app and its ad config. */
public class AdCore {

    private static Application application;
    private static AdConfig config;
    /** The started ad networks, in the order they started. */
    private static final List<AdSource> adSources = new ArrayList<>();
    private static String cacheId;

    public static void init(Application app, AdConfig adConfig) {
        application = app;
        config = adConfig;
        LogUtils.setDebug(adConfig.isDebugMode());
        // Clearing lets a second init restart the networks without duplicate entries.
        adSources.clear();
        // This start order is also the order in which getAdSource searches.
        addAdSource(new CsjAdSource());
        addAdSource(new GdtAdSource());
        addAdSource(new BaiduAdSource());
        addAdSource(new KuaishouAdSource());
    }

    private static void addAdSource(AdSource adSource) {
        // Reads the static fields, so init must set them before the first call.
        adSource.init(application, config);
        adSources.add(adSource);
    }

    /**
     * The started ad network of the type; null for a network the app doesn't carry. Where networks share a type,
     * the first started one.
     */
    public static AdSource getAdSource(String sourceType) {
        for (AdSource adSource : adSources) {
            // A linear scan that returns the first match.
            if (adSource.getSourceType().equals(sourceType)) {
                return adSource;
            }
        }
        return null;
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
