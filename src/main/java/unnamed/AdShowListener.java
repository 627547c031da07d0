package unnamed;

import com.telmeno.core.adcore.core.AdRequestConfig;

/**
 * An ad's callback that passes each event on to the loader's callback, and to a second one when given; a loader
 * overrides the event it acts on too (a native ad's show tells the network it won).
 */
public class AdShowListener implements AdRequestConfig {

    private final AdRequestConfig adListener;
    private final AdRequestConfig otherListener;

    public AdShowListener(AdRequestConfig adListener, AdRequestConfig otherListener) {
        this.adListener = adListener;
        this.otherListener = otherListener;
    }

    private void each(java.util.function.Consumer<AdRequestConfig> event) {
        if (adListener != null) {
            event.accept(adListener);
        }
        if (otherListener != null) {
            event.accept(otherListener);
        }
    }

    @Override
    public void onAdLoaded() {
        each(AdRequestConfig::onAdLoaded);
    }

    @Override
    public void onAdFailed(String msg) {
        each(l -> l.onAdFailed(msg));
    }

    @Override
    public void onAdShowed() {
        each(AdRequestConfig::onAdShowed);
    }

    @Override
    public void onAdShowFailed() {
        each(AdRequestConfig::onAdShowFailed);
    }

    @Override
    public void onAdClicked() {
        each(AdRequestConfig::onAdClicked);
    }

    @Override
    public void onAdClosed() {
        each(AdRequestConfig::onAdClosed);
    }

    @Override
    public void onVideoFinish() {
        each(AdRequestConfig::onVideoFinish);
    }

    @Override
    public void onSkippedVideo() {
        each(AdRequestConfig::onSkippedVideo);
    }

    @Override
    public void onRewardFinish() {
        each(AdRequestConfig::onRewardFinish);
    }

    @Override
    public void onStimulateSuccess() {
        each(AdRequestConfig::onStimulateSuccess);
    }
}
