package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.StandInAd;

import java.util.Map;

/**
 * Stand-in for the GDT SDK's banner view: a text naming the ad. A load answers on the main thread; the ad shows
 * once the view is on screen. The user's click (performAdClick: View has a performClick) and close are the
 * perform* methods.
 */
public class UnifiedBannerView extends FrameLayout {

    private final StandInAd ad;
    private final String codeId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String codeId, UnifiedBannerADListener listener) {
        super(activity);
        this.ad = new StandInAd(codeId);
        this.codeId = codeId;
        this.listener = listener;
    }

    /**
     * The stub drops loadParams and token and loads as the three-argument form does, whereas the
     * GDT SDK uses the token to load the ad won in server bidding.
     */
    public UnifiedBannerView(Activity activity, String codeId, UnifiedBannerADListener listener,
                             Map<String, String> loadParams, String token) {
        this(activity, codeId, listener);
    }

    /**
     * The stub ignores the interval and never reloads the banner; in the GDT SDK it sets how many
     * seconds pass between automatic refreshes.
     */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        StandInAd.answer(codeId, listener::onNoAD, () -> {
            TextView text = new TextView(getContext());
            text.setText("GDT banner ad " + codeId);
            addView(text);
            listener.onADReceive();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onADExposure();
    }

    public int getECPM() {
        return ad.getECPM();
    }

    public String getECPMLevel() {
        return ad.getECPMLevel();
    }

    public Map<String, Object> getExtraInfo() {
        return ad.getExtraInfo();
    }

    public void sendWinNotification(int price) {
        ad.sendWinNotification(price);
    }

    public void sendLossNotification(int price, int reason, String winnerAdnId) {
        ad.sendLossNotification(price, reason, winnerAdnId);
    }

    public void performAdClick() {
        listener.onADClicked();
    }

    public void performClose() {
        listener.onADClosed();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void destroy() {
        removeAllViews();
    }
}
