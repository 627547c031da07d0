/*
 * Process-wide singleton, created eagerly with the class, that owns one GlobalConfigBean and
 * answers every switch by delegating to it.
 */
package com.telmeno.core.adcore.ad.loader.config;

/** The loaders' switches from the SDK's global config. */
public class LoaderConfig {

    private static final LoaderConfig instance = new LoaderConfig();
    /**
     * Built empty here, so until its values change each switch reads false and the version and
     * extra value read null.
     */
    private final GlobalConfigBean globalConfig = new GlobalConfigBean();

    public static LoaderConfig getInstance() {
        return instance;
    }

    public boolean isPriceReplaceDisabled() {
        return globalConfig.isPriceReplaceDisabled();
    }

    public boolean isPrimeRitEnabled() {
        return globalConfig.isPrimeRitEnabled();
    }

    /** The version of the config that the statistics carry. */
    public String getConfigVersion() {
        return globalConfig.getConfigVersion();
    }

    /**
     * Static, yet it reads the same singleton's bean as the instance getters.
     */
    public static boolean isExtraValueEnabled() {
        return instance.globalConfig.isExtraValueEnabled();
    }

    public static Double getExtraValue() {
        return instance.globalConfig.getExtraValue();
    }
}
