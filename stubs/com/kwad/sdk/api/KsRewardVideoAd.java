package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the Kuaishou SDK's KsRewardVideoAd. Showing marks it as showing and starts its (absent)
 * video; the user's click, the video's end or skip, the granted reward and extra reward, and the close are
 * perform* methods.
 */
public class KsRewardVideoAd extends KsVideoAd {

    private RewardAdInteractionListener interactionListener;

    KsRewardVideoAd(Context context, KsScene scene) {
        super(scene);
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onExtraRewardVerify(int extraRewardType);

        void onPageDismiss();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onRewardVerify();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();

        void onVideoSkipToEnd(long playDuration);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        interactionListener = listener;
    }

    /**
     * The activity and config are ignored and no video plays, so the reward comes only through
     * performRewardVerify, not from watching, unlike the Kuaishou SDK.
     */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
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

    public void performVideoEnd() {
        if (interactionListener != null) {
            interactionListener.onVideoPlayEnd();
        }
    }

    public void performSkipToEnd(long playDuration) {
        if (interactionListener != null) {
            interactionListener.onVideoSkipToEnd(playDuration);
        }
    }

    /** The SDK's server grants the reward. */
    public void performRewardVerify() {
        if (interactionListener != null) {
            interactionListener.onRewardVerify();
        }
    }

    /** The SDK grants an extra reward of the type (see KsExtraRewardType). */
    public void performExtraReward(int extraRewardType) {
        if (interactionListener != null) {
            interactionListener.onExtraRewardVerify(extraRewardType);
        }
    }

    public void performVideoError(int code, int extra) {
        if (interactionListener != null) {
            interactionListener.onVideoPlayError(code, extra);
        }
    }

    public void performClose() {
        close();
        if (interactionListener != null) {
            interactionListener.onPageDismiss();
        }
    }
}
