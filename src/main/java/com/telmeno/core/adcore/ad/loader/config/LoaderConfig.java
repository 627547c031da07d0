package com.telmeno.core.adcore.ad.loader.config;

/** The loaders' switches from the SDK's global config. */
public class LoaderConfig {

    private static final LoaderConfig instance = new LoaderConfig();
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
}
