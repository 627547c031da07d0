package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Kuaishou SDK's KsDrawAd, a full-screen video feed ad. Its view counts the show and starts
 * the (absent) video once it is on screen; the user's click and the video's end are perform* methods.
 */
public class KsDrawAd {

    private final KsScene scene;
    private View drawView;
    private AdInteractionListener interactionListener;

    KsDrawAd(Context context, KsScene scene) {
        this.scene = scene;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onVideoPlayError();

        void onVideoPlayPause();

        void onVideoPlayResume();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        interactionListener = listener;
    }

    /**
     * A plain view takes the place of the real video player, and no video plays, so pause, resume
     * and play-error callbacks never fire. The only play end comes from performVideoEnd.
     */
    public View getDrawView(Context viewContext) {
        if (drawView == null) {
            drawView = KsLoadManager.adView(viewContext, "Kuaishou draw ad " + scene.getPosId(), this::performClick, () -> {
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                    interactionListener.onVideoPlayStart();
                }
            });
        }
        return drawView;
    }

    public void performClick() {
        if (interactionListener != null) {
            interactionListener.onAdClicked();
        }
    }

    public void performVideoEnd() {
        if (interactionListener != null) {
            interactionListener.onVideoPlayEnd();
        }
    }
}
