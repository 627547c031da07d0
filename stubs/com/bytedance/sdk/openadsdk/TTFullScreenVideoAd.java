package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * Stand-in for the CSJ SDK's TTFullScreenVideoAd (its shared video-ad behaviour is in VideoAd).
 */
public class TTFullScreenVideoAd extends VideoAd<TTFullScreenVideoAd.FullScreenVideoAdInteractionListener> {

    TTFullScreenVideoAd(AdSlot slot) {
        super(slot);
    }

    public interface FullScreenVideoAdInteractionListener extends VideoAdListener {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        interactionListener = listener;
    }

    /**
     * The activity and both scene arguments are ignored; the real SDK opens its full-screen player
     * from the given activity.
     */
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes ritScene, String scene) {
        show();
    }
}
