/*
 * Forwards every ad event unchanged to the first callback; only the show event also goes to the
 * second callback, after the first.
 */
package unnamed;

import com.telmeno.core.adcore.core.AdRequestConfig;

/**
 * A native ad's callback that passes each event on to the loader's callback; a loader overrides
 * {@link #onAdShowed()} to do its own part of the show. The second callback, when given, hears of the show too.
 */
public class AdShowListener implements AdRequestConfig {

    /**
     * Must not be null: every event is forwarded to it without a check, so a null here throws
     * NullPointerException on the first event.
     */
    private final AdRequestConfig adListener;
    private final AdRequestConfig showListener;

    public AdShowListener(AdRequestConfig adListener, AdRequestConfig showListener) {
        this.adListener = adListener;
        this.showListener = showListener;
    }

    @Override
    public void onAdLoaded() {
        adListener.onAdLoaded();
    }

    @Override
    public void onAdFailed(String msg) {
        adListener.onAdFailed(msg);
    }

    /**
     * The loader's callback hears of the show before the second callback; a subclass that calls
     * super first keeps this order and can add its own steps after it.
     */
    @Override
    public void onAdShowed() {
        adListener.onAdShowed();
        if (showListener != null) {
            showListener.onAdShowed();
        }
    }

    @Override
    public void onAdShowFailed() {
        adListener.onAdShowFailed();
    }

    @Override
    public void onAdClicked() {
        adListener.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        adListener.onAdClosed();
    }

    @Override
    public void onVideoFinish() {
        adListener.onVideoFinish();
    }

    @Override
    public void onSkippedVideo() {
        adListener.onSkippedVideo();
    }

    @Override
    public void onRewardFinish() {
        adListener.onRewardFinish();
    }

    @Override
    public void onStimulateSuccess() {
        adListener.onStimulateSuccess();
    }
}
