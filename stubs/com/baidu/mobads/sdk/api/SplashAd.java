package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the Baidu ad SDK's SplashAd: a load answers on the main thread (the SDK's error without a code
 * id, else loaded and cached); show puts a plain view of the ad into the container and tells it presents. The
 * user's click is performClick(), and performClose() ends the splash.
 */
public class SplashAd extends BaiduAd {

    private final Context context;
    private final SplashInteractionListener listener;
    private TextView splashView;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        super(adPlaceId);
        this.context = context;
        this.listener = listener;
    }

    public void load() {
        answer(codeId, (code, message) -> listener.onAdFailed(code + " " + message), () -> {
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(ViewGroup container) {
        splashView = new TextView(context);
        splashView.setText("Baidu ad " + codeId);
        container.addView(splashView);
        MAIN.post(listener::onAdPresent);
    }

    public void performClick() {
        listener.onAdClick();
    }

    public void performClose() {
        destroy();
        listener.onAdDismissed();
    }

    public void destroy() {
        if (splashView != null && splashView.getParent() != null) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
    }
}
