package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Kuaishou SDK's KsSplashScreenAd. Its view starts the show once it is on screen; the
 * user's click, skip and the show's end are perform* methods.
 */
public class KsSplashScreenAd {

    private final KsScene scene;
    private View splashView;
    private SplashScreenAdInteractionListener interactionListener;

    KsSplashScreenAd(Context context, KsScene scene) {
        this.scene = scene;
    }

    /**
     * This stub never calls onAdShowError or the download-tips callbacks, while the Kuaishou SDK
     * calls them when a show fails or a download-tips dialog changes.
     */
    public interface SplashScreenAdInteractionListener {
        void onAdShowError(int code, String msg);

        void onAdClicked();

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        interactionListener = listener;
        if (splashView == null) {
            splashView = KsLoadManager.adView(context, "Kuaishou splash ad " + scene.getPosId(), this::performClick, () -> {
                if (interactionListener != null) {
                    interactionListener.onAdShowStart();
                }
            });
        }
        return splashView;
    }

    public void performClick() {
        if (interactionListener != null) {
            interactionListener.onAdClicked();
        }
    }

    public void performSkip() {
        if (interactionListener != null) {
            interactionListener.onSkippedAd();
        }
    }

    public void performShowEnd() {
        if (interactionListener != null) {
            interactionListener.onAdShowEnd();
        }
    }
}
