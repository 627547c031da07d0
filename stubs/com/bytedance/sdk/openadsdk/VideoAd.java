package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * Part of the CSJ SDK stand-in: what its full-screen and reward video ads share. Showing starts no player
 * activity: the ad records that it shows and tells the listener; the user's click, skip, the video's end
 * and the close are the perform* methods a run calls.
 */
abstract class VideoAd<L extends VideoAd.VideoAdListener> {

    interface VideoAdListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final Map<String, Object> mediaExtraInfo;
    protected L interactionListener;
    private boolean showing;

    VideoAd(AdSlot slot) {
        mediaExtraInfo = slot.newMediaExtraInfo();
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    /**
     * The stand-in downloads no app, so the listener is never called.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    void show() {
        new Handler(Looper.getMainLooper()).post(() -> {
            showing = true;
            if (interactionListener != null) {
                interactionListener.onAdShow();
            }
        });
    }

    public boolean isShowing() {
        return showing;
    }

    public void performClick() {
        if (interactionListener != null) {
            interactionListener.onAdVideoBarClick();
        }
    }

    public void performSkip() {
        if (interactionListener != null) {
            interactionListener.onSkippedVideo();
        }
    }

    public void performVideoComplete() {
        if (interactionListener != null) {
            interactionListener.onVideoComplete();
        }
    }

    public void performClose() {
        showing = false;
        if (interactionListener != null) {
            interactionListener.onAdClose();
        }
    }
}
