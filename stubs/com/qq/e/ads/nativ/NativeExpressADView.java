package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.StandInAd;
import com.qq.e.comm.pi.AdData;

import java.util.Map;

/**
 * Stand-in for the GDT SDK's express ad view: a text naming the ad. render() tells the listener it rendered; the
 * ad shows once the view is on screen. The user's click (performAdClick: View has a performClick) and close are the perform* methods.
 */
public class NativeExpressADView extends FrameLayout {

    private final StandInAd ad;
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, String codeId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.ad = new StandInAd(codeId);
        this.listener = listener;
        TextView text = new TextView(context);
        text.setText("GDT express ad " + codeId);
        addView(text);
    }

    public void render() {
        StandInAd.post(() -> listener.onRenderSuccess(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onADExposure(this);
    }

    public AdData getBoundData() {
        return ad;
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
        listener.onADClicked(this);
    }

    public void performClose() {
        listener.onADClosed(this);
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void destroy() {
        removeAllViews();
    }
}
