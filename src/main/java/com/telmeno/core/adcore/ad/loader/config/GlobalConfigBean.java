/*
 * Plain holder of the SDK's global switches, filled through setters and read by LoaderConfig;
 * every getter returns exactly what its setter last stored.
 */
package com.telmeno.core.adcore.ad.loader.config;

/** The SDK's global config as the server gives it. */
public class GlobalConfigBean {

    /**
     * Primitive switches default to false, so an unset switch reads as off.
     */
    private boolean priceReplaceDisabled;
    private boolean primeRitEnabled;
    /**
     * Null until set; LoaderConfig.getConfigVersion() passes it on unchanged.
     */
    private String configVersion;
    private boolean extraValueEnabled;
    /**
     * Boxed Double, so it stays null until set, and callers that unbox it must check it first.
     */
    private Double extraValue;

    public boolean isPriceReplaceDisabled() {
        return priceReplaceDisabled;
    }

    public void setPriceReplaceDisabled(boolean priceReplaceDisabled) {
        this.priceReplaceDisabled = priceReplaceDisabled;
    }

    public boolean isPrimeRitEnabled() {
        return primeRitEnabled;
    }

    public void setPrimeRitEnabled(boolean primeRitEnabled) {
        this.primeRitEnabled = primeRitEnabled;
    }

    public String getConfigVersion() {
        return configVersion;
    }

    public void setConfigVersion(String configVersion) {
        this.configVersion = configVersion;
    }

    public boolean isExtraValueEnabled() {
        return extraValueEnabled;
    }

    public void setExtraValueEnabled(boolean extraValueEnabled) {
        this.extraValueEnabled = extraValueEnabled;
    }

    public Double getExtraValue() {
        return extraValue;
    }

    public void setExtraValue(Double extraValue) {
        this.extraValue = extraValue;
    }
}
