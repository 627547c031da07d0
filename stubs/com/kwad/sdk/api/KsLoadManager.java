package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

/**
 * Stand-in for the Kuaishou SDK's KsLoadManager, the ad loader: each load answers through the given
 * listener on the main thread, with plain ads built from the scene, or with the SDK's error when the scene
 * has no position id (0).
 */
public class KsLoadManager {

    /** The SDK's error for a position id it does not know. */
    static final int ERROR_POS_ID = 40003;
    static final String ERROR_POS_ID_MSG = "position id is empty";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    KsLoadManager(Context context) {
        this.context = context;
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);
    }

    private interface ErrorCallback {
        void onError(int code, String msg);
    }

    /** The token the app's server sends to the ad server to bid for the scene: the app and position asking. */
    public String getBidRequestToken(KsScene scene) {
        String request = KsAdSDK.getAppId() + "|" + scene.getPosId() + "|" + System.currentTimeMillis();
        return Base64.encodeToString(request.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Runs the action once the view is on screen (attached to a window), when the SDK counts an impression. */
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

    /** The view of an ad the SDK renders itself: it shows the text, takes the click and counts the show on screen. */
    static View adView(Context context, String text, Runnable onClick, Runnable onShow) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setOnClickListener(v -> onClick.run());
        whenOnScreen(view, onShow);
        return view;
    }

    /** Posts the answer to a load on the main thread: the error when the scene has no position id, else the load. */
    private void answer(KsScene scene, ErrorCallback error, Runnable load) {
        mainHandler.post(() -> {
            if (scene.getPosId() <= 0) {
                error.onError(ERROR_POS_ID, ERROR_POS_ID_MSG);
            } else {
                load.run();
            }
        });
    }

    /**
     * The loop always builds exactly adNum ads, so a scene with adNum 3 yields three, whereas the
     * Kuaishou SDK returns what the server fills.
     */
    private <T> List<T> buildAds(KsScene scene, BiFunction<Context, KsScene, T> factory) {
        List<T> ads = new ArrayList<>();
        for (int i = 0; i < scene.getAdNum(); i++) {
            ads.add(factory.apply(context, scene));
        }
        return ads;
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        answer(scene, listener::onError, () -> listener.onDrawAdLoad(buildAds(scene, KsDrawAd::new)));
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        answer(scene, listener::onError, () -> listener.onFeedAdLoad(buildAds(scene, KsFeedAd::new)));
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        answer(scene, listener::onError, () -> listener.onNativeAdLoad(buildAds(scene, KsNativeAd::new)));
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        answer(scene, listener::onError, () -> {
            List<KsInterstitialAd> ads = buildAds(scene, KsInterstitialAd::new);
            listener.onRequestResult(ads.size());
            listener.onInterstitialAdLoad(ads);
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        answer(scene, listener::onError, () -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd(context, scene));
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        answer(scene, listener::onError, () -> {
            List<KsRewardVideoAd> ads = buildAds(scene, KsRewardVideoAd::new);
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        answer(scene, listener::onError, () -> {
            List<KsFullScreenVideoAd> ads = buildAds(scene, KsFullScreenVideoAd::new);
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        });
    }
}
