package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the CSJ SDK's TTRewardVideoAd (its shared video-ad behaviour is in VideoAd); the video's
 * error and the granted reward are further perform* methods a run calls.
 */
public class TTRewardVideoAd extends VideoAd<TTRewardVideoAd.RewardAdInteractionListener> {

    TTRewardVideoAd(AdSlot slot) {
        super(slot);
    }

    public interface RewardAdInteractionListener extends VideoAdListener {
        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        show();
    }

    public void performVideoError() {
        if (interactionListener != null) {
            interactionListener.onVideoError();
        }
    }

    /**
     * The SDK's server grants the reward: the app hears of it through both reward callbacks.
     */
    public void performRewardVerify() {
        if (interactionListener != null) {
            // Always a valid reward with amount 0, an empty name and no extras, whereas the real
            // values come from the server's reward settings.
            interactionListener.onRewardVerify(true, 0, "", 0, "");
            interactionListener.onRewardArrived(true, 0, new Bundle());
        }
    }
}
