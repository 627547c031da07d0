package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.StandInAd;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the GDT SDK's reward video ad. A load answers on the main thread; showing plays nothing: the ad
 * records that it has shown and tells the listener. The user's click, the video's end, the granted reward and
 * the close are the perform* methods.
 */
public class RewardVideoAD extends StandInAd {

    private final RewardVideoADListener listener;
    private boolean shown;

    public RewardVideoAD(Context context, String codeId, RewardVideoADListener listener, boolean volumeOn) {
        super(codeId);
        // volumeOn is ignored in this stub, while the GDT SDK plays the video with sound on or off
        // as volumeOn says.
        this.listener = listener;
    }

    public void loadAD() {
        answer(codeId, listener::onError, () -> {
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        shown = true;
        post(() -> {
            listener.onADShow();
            listener.onADExpose();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public void performClick() {
        listener.onADClick();
    }

    public void performVideoComplete() {
        listener.onVideoComplete();
    }

    /** The SDK's server grants the reward, with its transaction id. */
    public void performReward() {
        Map<String, Object> reward = new HashMap<>();
        reward.put("transId", UUID.randomUUID().toString());
        listener.onReward(reward);
    }

    public void performClose() {
        listener.onADClose();
    }
}
