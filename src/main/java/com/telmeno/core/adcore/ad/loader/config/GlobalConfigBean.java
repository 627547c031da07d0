package com.telmeno.core.adcore.ad.loader.config;

/** The SDK's global config as the server gives it. */
public class GlobalConfigBean {

    private boolean priceReplaceDisabled;
    private boolean primeRitEnabled;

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
}
