package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the Kuaishou SDK's KsInterstitialAd. Showing marks it as showing and starts its (absent)
 * video; the user's click, skip, the video's end and the close are perform* methods.
 */
public class KsInterstitialAd extends KsVideoAd {

    private AdInteractionListener interactionListener;

    KsInterstitialAd(Context context, KsScene scene) {
        super(scene);
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onSkippedAd();

        void onAdShow();

        void onAdClosed();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        interactionListener = listener;
    }

    /**
     * The activity and config are ignored and no page opens, unlike the Kuaishou SDK, which shows
     * the ad in the activity with these play settings.
     */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        show(() -> {
            if (interactionListener != null) {
                interactionListener.onAdShow();
                interactionListener.onVideoPlayStart();
            }
        });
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

    public void performVideoEnd() {
        if (interactionListener != null) {
            interactionListener.onVideoPlayEnd();
        }
    }

    public void performClose() {
        close();
        if (interactionListener != null) {
            interactionListener.onAdClosed();
            interactionListener.onPageDismiss();
        }
    }
}
