package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

/**
 * Stand-in for the CSJ SDK's CSJSplashAd: showing puts a plain view in the given container and tells the
 * splash listener it shows; the user's click and the splash's close are the perform* methods a run calls.
 */
public class CSJSplashAd {

    private final AdSlot slot;
    private final Map<String, Object> mediaExtraInfo;
    private SplashAdListener splashAdListener;
    private SplashClickEyeListener clickEyeListener;
    private View splashView;

    CSJSplashAd(AdSlot slot) {
        this.slot = slot;
        mediaExtraInfo = slot.newMediaExtraInfo();
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    /**
     * The stand-in downloads no app, so the listener is never called.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashAdListener(SplashAdListener listener) {
        splashAdListener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        clickEyeListener = listener;
    }

    public void showSplashView(ViewGroup container) {
        TextView view = new TextView(container.getContext());
        view.setText("CSJ splash ad " + slot.getCodeId());
        view.setOnClickListener(v -> performClick());
        splashView = view;
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (splashAdListener != null) {
                splashAdListener.onSplashAdShow(this);
            }
        });
    }

    /**
     * The view showSplashView put in its container; null before the splash shows.
     */
    public View getSplashView() {
        return splashView;
    }

    /**
     * Moves the splash view into the small "click eye" container.
     */
    public void showSplashClickEyeView(ViewGroup container) {
        if (splashView == null) {
            return;
        }
        if (splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        container.addView(splashView);
    }

    public void performClick() {
        if (splashAdListener != null) {
            splashAdListener.onSplashAdClick(this);
        }
    }

    /**
     * The splash ends with the SDK's close type (1 skip, 2 countdown over, 3 click jump); a splash with a
     * click eye is first offered to it.
     */
    public void performClose(int closeType) {
        if (clickEyeListener != null) {
            clickEyeListener.onSplashClickEyeReadyToShow(this);
        }
        if (splashAdListener != null) {
            splashAdListener.onSplashAdClose(this, closeType);
        }
    }

    public void performClickEyeClose() {
        if (clickEyeListener != null) {
            clickEyeListener.onSplashClickEyeClose();
        }
    }
}
