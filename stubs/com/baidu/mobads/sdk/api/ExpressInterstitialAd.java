package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the Baidu ad SDK's ExpressInterstitialAd: a load answers on the main thread (the SDK's error
 * without a code id, else loaded and its material cached); showing opens no window: the ad records that it shows
 * and tells of its exposure. The user's click and close are performClick() and performClose().
 */
public class ExpressInterstitialAd extends BaiduAd {

    private ExpressInterstitialListener listener;
    private boolean ready;
    private boolean showing;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        super(adPlaceId);
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        answer(codeId, listener::onAdFailed, () -> {
            ready = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        MAIN.post(() -> {
            showing = true;
            listener.onADExposed();
        });
    }

    public boolean isShowing() {
        return showing;
    }

    public void performClick() {
        listener.onAdClick();
    }

    public void performClose() {
        showing = false;
        listener.onAdClose();
    }
}
