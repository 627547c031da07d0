package com.baidu.mobads.sdk.api;

/**
 * Part of the Baidu ad SDK stand-in: what its reward and full-screen video ads share. A load answers on the main
 * thread (the SDK's error without a code id, else loaded and the video downloaded); showing starts no player
 * activity: the ad records that it shows and tells the listener. The user's click, skip, the video's end and the
 * close are the perform* methods a run calls.
 */
abstract class VideoAd<L extends VideoAd.VideoAdListener> extends BaiduAd {

    interface VideoAdListener {
        void onAdClick();

        void onAdClose(float playProgress);

        void onAdFailed(String message);

        void onAdLoaded();

        void onAdShow();

        void onAdSkip(float playProgress);

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();

        void playCompletion();
    }

    final L listener;
    private boolean showing;
    private float playProgress;

    VideoAd(String codeId, L listener) {
        super(codeId);
        this.listener = listener;
    }

    public void load() {
        answer(codeId, (code, message) -> listener.onAdFailed(code + " " + message), () -> {
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        MAIN.post(() -> {
            showing = true;
            listener.onAdShow();
        });
    }

    public boolean isShowing() {
        return showing;
    }

    public void performClick() {
        listener.onAdClick();
    }

    public void performSkip() {
        listener.onAdSkip(playProgress);
    }

    public void performVideoComplete() {
        playProgress = 1f;
        listener.playCompletion();
    }

    public void performClose() {
        showing = false;
        listener.onAdClose(playProgress);
    }
}
