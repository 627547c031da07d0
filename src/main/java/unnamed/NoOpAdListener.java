/*
 * Gives empty bodies for the ErrorInfoAdListener callbacks, so it can be passed wherever a
 * listener is required, or subclassed to override only the callbacks needed.
 */
package unnamed;

import com.telmeno.core.adcore.core.ErrorInfoAdListener;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

public class NoOpAdListener implements ErrorInfoAdListener {
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(String error) {

    }

    @Override
    public void onAdShowed() {

    }

    /**
     * Both onAdShowFailed overloads, with and without ErrorInfo, are ignored.
     */
    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {

    }

    @Override
    public void onAdShowFailed() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdExtraReward(ExtraRewardInfo adExtraRewardBean) {

    }

    @Override
    public void onStimulateSuccess() {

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
}
