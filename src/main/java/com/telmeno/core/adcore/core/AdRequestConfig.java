/*
 * The callbacks of one ad request, from load or failure through show, click and close to the video
 * and reward outcomes.
 */
package com.telmeno.core.adcore.core;

/** The ad events of one request: a loader reports each to it. */
public interface AdRequestConfig {

    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdShowed();

    void onAdShowFailed();

    void onAdClicked();

    void onAdClosed();

    void onVideoFinish();

    void onSkippedVideo();

    void onRewardFinish();

    void onStimulateSuccess();
}
