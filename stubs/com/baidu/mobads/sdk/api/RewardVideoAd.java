package com.baidu.mobads.sdk.api;

import android.content.Context;

/**
 * Stand-in for the Baidu ad SDK's RewardVideoAd (its shared video-ad behaviour is in VideoAd); the reward the
 * SDK's server grants is performRewardVerify().
 */
public class RewardVideoAd extends VideoAd<RewardVideoAd.RewardVideoAdListener> {

    public interface RewardVideoAdListener extends VideoAdListener {
        void onRewardVerify(boolean rewardVerify);
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        super(adPlaceId, listener);
    }

    public void setDownloadAppConfirmPolicy(int policy) {
    }

    public void setUserId(String userId) {
    }

    public void setExtraInfo(String extraInfo) {
    }

    public void performRewardVerify() {
        listener.onRewardVerify(true);
    }
}
