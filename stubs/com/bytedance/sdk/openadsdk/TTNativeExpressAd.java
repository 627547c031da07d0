package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.Map;

/**
 * Stand-in for the CSJ SDK's TTNativeExpressAd, an ad the SDK renders itself: render() makes a plain view
 * of the slot's express size; a native express ad shows once the app puts that view on screen, an
 * interaction ad when showInteractionExpressAd is called. Click and close are the perform* methods a run calls.
 */
public class TTNativeExpressAd {

    private final AdSlot slot;
    private final Map<String, Object> mediaExtraInfo;
    private final View expressView;
    private ExpressAdInteractionListener interactionListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private boolean showing;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        mediaExtraInfo = slot.newMediaExtraInfo();
        TextView view = new TextView(context);
        view.setText("CSJ express ad " + slot.getCodeId());
        view.setOnClickListener(v -> performClick());
        expressView = view;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    /**
     * The stand-in downloads no app, so the listener is never called.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    /**
     * The activity is ignored here; the real SDK uses it to open its "not interested" dialog.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    /**
     * Render always succeeds, at once and in the calling thread, at the slot's accepted size. The
     * real SDK renders later and may call onRenderFail.
     */
    public void render() {
        if (interactionListener != null) {
            interactionListener.onRenderSuccess(expressView, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight());
        }
        TTAdNative.whenOnScreen(expressView, this::notifyShow);
    }

    public View getExpressAdView() {
        return expressView;
    }

    /**
     * The activity is ignored and no dialog opens, so only the show callback is posted. The real
     * SDK shows the interaction ad in a dialog over the activity.
     */
    public void showInteractionExpressAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(this::notifyShow);
    }

    private void notifyShow() {
        showing = true;
        if (interactionListener != null) {
            interactionListener.onAdShow(expressView, TTAdConstant.INTERACTION_TYPE_LANDING_PAGE);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void performClick() {
        if (interactionListener != null) {
            interactionListener.onAdClicked(expressView, TTAdConstant.INTERACTION_TYPE_LANDING_PAGE);
        }
    }

    /**
     * The user closes the ad: a native express ad through the "not interested" choice, an interaction ad
     * by dismissing it.
     */
    public void performClose() {
        showing = false;
        if (dislikeCallback != null) {
            dislikeCallback.onSelected(0, "close", false);
        }
        if (interactionListener instanceof AdInteractionListener) {
            ((AdInteractionListener) interactionListener).onAdDismiss();
        }
    }

    public void destroy() {
        interactionListener = null;
        dislikeCallback = null;
    }
}
