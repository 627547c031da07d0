package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.StandInAd;

/**
 * Stand-in for the GDT SDK's splash ad. fetchAdOnly answers on the main thread; showAd puts a text naming the ad
 * in the container and tells the listener. The count-down's ticks, the user's click and the dismissal are the
 * perform* methods.
 */
public class SplashAD extends StandInAd {

    private static final long VALID_MILLIS = 30 * 60 * 1000L;

    private final Context context;
    private final SplashADListener listener;
    private TextView view;

    public SplashAD(Context context, String codeId, SplashADListener listener, int fetchDelay) {
        super(codeId);
        this.context = context;
        // fetchDelay, the GDT SDK's fetch timeout, is ignored in this stub.
        this.listener = listener;
    }

    public SplashAD(Context context, String codeId, SplashADListener listener, int fetchDelay, String token) {
        this(context, codeId, listener, fetchDelay);
    }

    public void fetchAdOnly() {
        // The expiry is always 30 minutes after the load on the elapsedRealtime clock, while the
        // GDT SDK sets it for each ad.
        answer(codeId, listener::onNoAD, () -> listener.onADLoaded(SystemClock.elapsedRealtime() + VALID_MILLIS));
    }

    public void showAd(ViewGroup container) {
        view = new TextView(context);
        view.setText("GDT splash ad " + codeId);
        container.addView(view);
        post(() -> {
            listener.onADPresent();
            listener.onADExposure();
        });
    }

    public void performTick(long millisUntilFinished) {
        listener.onADTick(millisUntilFinished);
    }

    public void performClick() {
        listener.onADClicked();
    }

    public void performDismiss() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        listener.onADDismissed();
    }
}
