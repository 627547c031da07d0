package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu ad SDK's listener of a SplashAd. */
public interface SplashInteractionListener {
    void onADLoaded();

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onAdFailed(String message);

    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onLpClosed();
}
