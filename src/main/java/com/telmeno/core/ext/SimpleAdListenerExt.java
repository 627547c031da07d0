/*
 * Implements every ErrorInfoAdListener callback as a no-op, so a user of AdWorkerExt subclasses it
 * and overrides only what it needs. AdWorkerExt calls onAdLoaded and onAdFailed for the load
 * itself, and the other callbacks only for the winning ad.
 */
package com.telmeno.core.ext;

import com.telmeno.core.adcore.core.ErrorInfoAdListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

/** The events of an {@link AdWorkerExt}: override the ones of interest. */
public class SimpleAdListenerExt implements ErrorInfoAdListener {

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(String msg) {
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdShowFailed() {
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
    }

    @Override
    public void onAdExtraReward(ExtraRewardInfo extraRewardInfo) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onVideoFinish() {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onRewardFinish() {
    }

    @Override
    public void onStimulateSuccess() {
    }
}
