package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the Baidu ad SDK's ExpressResponse, an ad the SDK renders: its view is a plain text of the code
 * id; render() answers on the main thread; the exposure is counted when the view is on screen, and the user's
 * click is performClick().
 */
public class ExpressResponse extends BaiduAd {

    public interface ExpressInteractionListener {
        void onAdUnionClick();

        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String message, int code);

        void onAdRenderSuccess(View view, float width, float height);
    }

    private final TextView adView;
    private ExpressInteractionListener interactionListener;

    ExpressResponse(Context context, String codeId) {
        super(codeId);
        adView = new TextView(context);
        adView.setText("Baidu ad " + codeId);
    }

    public boolean isAdAvailable() {
        return true;
    }

    public View getExpressAdView() {
        return adView;
    }

    public int getStyleType() {
        return XAdNativeResponse.STYLE_LARGE_IMAGE;
    }

    public void bindInteractionActivity(Activity activity) {
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        interactionListener = listener;
    }

    public void render() {
        MAIN.post(() -> {
            if (interactionListener == null) {
                return;
            }
            interactionListener.onAdRenderSuccess(adView, adView.getWidth(), adView.getHeight());
            // a view posts once it is attached to a window: the moment the SDK counts the exposure
            adView.post(interactionListener::onAdExposed);
        });
    }

    public void performClick() {
        if (interactionListener != null) {
            interactionListener.onAdClick();
        }
    }
}
