package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.StandInAd;

import java.util.Map;

/**
 * Stand-in for the GDT SDK's interstitial ad (half-screen or full-screen). A load answers on the main thread;
 * showing opens no page: the ad records that it shows and tells the listener. The user's click, the video's end
 * and the close are the perform* methods.
 */
public class UnifiedInterstitialAD extends StandInAd {

    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean showing;

    public UnifiedInterstitialAD(Activity activity, String codeId, UnifiedInterstitialADListener listener) {
        super(codeId);
        this.listener = listener;
    }

    /**
     * loadParams and token are dropped here, so a server-bidding load behaves like a plain one,
     * unlike the GDT SDK, which loads the bid's ad.
     */
    public UnifiedInterstitialAD(Activity activity, String codeId, UnifiedInterstitialADListener listener,
                                 Map<String, String> loadParams, String token) {
        this(activity, codeId, listener);
    }

    /**
     * The option is ignored in this stub; the GDT SDK applies it to the interstitial's video
     * playback.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAD() {
        answer(codeId, listener::onNoAD, () -> {
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }

    public void loadFullScreenAD() {
        answer(codeId, listener::onNoAD, () -> {
            listener.onADReceive();
            listener.onVideoCached();
        });
    }

    public void show(Activity activity) {
        post(this::open);
    }

    public void showFullScreenAD(Activity activity) {
        post(() -> {
            open();
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }
        });
    }

    private void open() {
        showing = true;
        listener.onADOpened();
        listener.onADExposure();
    }

    public boolean isShowing() {
        return showing;
    }

    public void performClick() {
        listener.onADClicked();
    }

    public void performVideoComplete() {
        if (mediaListener != null) {
            mediaListener.onVideoComplete();
        }
    }

    public void performClose() {
        showing = false;
        listener.onADClosed();
    }

    public void destroy() {
        showing = false;
    }
}
