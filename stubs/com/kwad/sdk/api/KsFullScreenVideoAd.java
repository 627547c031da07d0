package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the Kuaishou SDK's KsFullScreenVideoAd. Showing marks it as showing and starts its (absent)
 * video; the user's click, skip, the video's end and the close are perform* methods.
 */
public class KsFullScreenVideoAd extends KsVideoAd {

    private FullScreenVideoAdInteractionListener interactionListener;

    KsFullScreenVideoAd(Context context, KsScene scene) {
        super(scene);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onSkippedVideo();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        interactionListener = listener;
    }

    /**
     * The activity and play config are ignored and no player opens. Only play start is reported,
     * so onVideoPlayError never fires.
     */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        show(() -> {
            if (interactionListener != null) {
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
            interactionListener.onSkippedVideo();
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
            interactionListener.onPageDismiss();
        }
    }
}
