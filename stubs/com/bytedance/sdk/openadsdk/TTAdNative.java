package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

/**
 * Stand-in for the CSJ SDK's TTAdNative, the ad loader: each load answers through the given listener on
 * the main thread, with plain ads built from the slot, or with the SDK's error when the slot has no code id.
 */
public class TTAdNative {

    /** The SDK's error for a code id it does not know. */
    static final int ERROR_CODE_ID = 40006;
    static final String ERROR_CODE_ID_MSG = "code id is empty";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    /**
     * Runs the action once the view is on screen (attached to a window), the moment the SDK counts an
     * impression.
     */
    static void whenOnScreen(View view, Runnable action) {
        if (view.isAttachedToWindow()) {
            action.run();
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                action.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private interface ErrorCallback {
        void onError(int code, String message);
    }

    /**
     * Posts the answer to a load on the main thread: the error when the slot has no code id, else the load.
     */
    private void answer(AdSlot slot, ErrorCallback error, Runnable load) {
        // The only failure in this stub is an empty code id. The real SDK fetches ads over the
        // network and can fail for many other reasons.
        mainHandler.post(() -> {
            if (TextUtils.isEmpty(slot.getCodeId())) {
                error.onError(ERROR_CODE_ID, ERROR_CODE_ID_MSG);
            } else {
                load.run();
            }
        });
    }

    /**
     * Always exactly the slot's ad count, and none for a count of zero or less, whereas the real
     * server may return fewer ads than asked.
     */
    private <T> List<T> buildAds(AdSlot slot, BiFunction<Context, AdSlot, T> factory) {
        List<T> ads = new ArrayList<>();
        for (int i = 0; i < slot.getAdCount(); i++) {
            ads.add(factory.apply(context, slot));
        }
        return ads;
    }

    /**
     * The timeout is ignored, and the answer comes on a later main-thread turn. The real SDK fails
     * the load once the timeout passes.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        answer(slot, (code, message) -> listener.onSplashLoadFail(new CSJAdError(code, message)), () -> {
            CSJSplashAd ad = new CSJSplashAd(slot);
            listener.onSplashLoadSuccess();
            listener.onSplashRenderSuccess(ad);
        });
    }

    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        answer(slot, listener::onError, () -> listener.onDrawFeedAdLoad(buildAds(slot, TTDrawFeedAd::new)));
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        answer(slot, listener::onError, () -> listener.onFeedAdLoad(buildAds(slot, TTFeedAd::new)));
    }

    public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
        answer(slot, listener::onError, () -> listener.onNativeAdLoad(buildAds(slot, TTNativeAd::new)));
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        answer(slot, listener::onError, () -> listener.onNativeExpressAdLoad(buildAds(slot, TTNativeExpressAd::new)));
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        answer(slot, listener::onError, () -> {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot);
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        answer(slot, listener::onError, () -> {
            TTRewardVideoAd ad = new TTRewardVideoAd(slot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }
}
