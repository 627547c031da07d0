package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu ad SDK's listener of an ExpressInterstitialAd. */
public interface ExpressInterstitialListener {
    void onADLoaded();

    void onAdFailed(int code, String message);

    void onNoAd(int code, String message);

    void onAdClick();

    void onADExposed();

    void onADExposureFailed();

    void onAdClose();

    void onLpClosed();

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onVideoDownloadSuccess();

    void onVideoDownloadFailed();
}
