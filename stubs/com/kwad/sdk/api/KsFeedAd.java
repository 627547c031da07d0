package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Kuaishou SDK's KsFeedAd, a feed ad the SDK renders itself. Its view counts the show once
 * it is on screen; the user's click and "not interested" are perform* methods. The stand-in plays no video,
 * so the sound setting is taken and dropped.
 */
public class KsFeedAd {

    private final KsScene scene;
    private View feedView;
    private AdInteractionListener interactionListener;

    KsFeedAd(Context context, KsScene scene) {
        this.scene = scene;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public void setVideoSoundEnable(boolean enable) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        interactionListener = listener;
    }

    /**
     * A plain view takes the place of the SDK-rendered feed view, and no download tips dialog ever
     * shows, so those two callbacks never fire.
     */
    public View getFeedView(Context viewContext) {
        if (feedView == null) {
            feedView = KsLoadManager.adView(viewContext, "Kuaishou feed ad " + scene.getPosId(), this::performClick, () -> {
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                }
            });
        }
        return feedView;
    }

    public void performClick() {
        if (interactionListener != null) {
            interactionListener.onAdClicked();
        }
    }

    public void performDislike() {
        if (interactionListener != null) {
            interactionListener.onDislikeClicked();
        }
    }
}
