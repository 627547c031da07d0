/*
 * One shared instance carries a splash ad, its view and a decor view from the splash screen to the
 * page that shows the small window, along with a flag for whether the small window is supported.
 * startClickEyeAnimation moves a view into its new container, and clear resets every field for the
 * next splash.
 */
package com.telmeno.core.adcore.ad.utils;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/** Keeps the splash ad that shrinks into a small "click eye" window when it closes, and runs that move. */
public class SplashClickEyeManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final SplashClickEyeManager instance = new SplashClickEyeManager();
    private CSJSplashAd splashAd;
    private View splashView;
    private View decorView;
    private boolean clickEyeSupported;

    public interface AnimationCallback {
        void onAnimationStart(int duration);

        void onAnimationEnd();
    }

    public static SplashClickEyeManager getInstance() {
        return instance;
    }

    public void setSplashInfo(CSJSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    public boolean isClickEyeSupported() {
        return clickEyeSupported;
    }

    public void setClickEyeSupported(boolean clickEyeSupported) {
        this.clickEyeSupported = clickEyeSupported;
    }

    /** Shrinks the splash view, moves it into the container, then tells the callback. */
    public void startClickEyeAnimation(View view, ViewGroup container, AnimationCallback callback) {
        int duration = 300;
        // The start callback runs before the animation begins and gets the same 300 ms that the
        // animation lasts.
        callback.onAnimationStart(duration);
        view.animate().scaleX(0.3f).scaleY(0.3f).setDuration(duration).withEndAction(() -> {
            // The view must leave its old parent first, because addView throws for a view that
            // already has one.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // The view keeps its 0.3 scale in the new container.
            container.addView(view);
            callback.onAnimationEnd();
        }).start();
    }

    public void clear() {
        splashAd = null;
        splashView = null;
        decorView = null;
        clickEyeSupported = false;
    }
}
