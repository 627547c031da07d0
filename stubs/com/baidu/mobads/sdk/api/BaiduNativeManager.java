package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Baidu ad SDK's BaiduNativeManager, the loader of native feed and express ads of one code id:
 * each load answers through the given listener on the main thread with one plain ad, or with the SDK's error
 * when the code id is empty.
 */
public class BaiduNativeManager {

    private final Context context;
    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this(context, adPlaceId, false);
    }

    public BaiduNativeManager(Context context, String adPlaceId, boolean cacheVideoOnlyWifi) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        BaiduAd.answer(adPlaceId, listener::onNativeFail,
                () -> listener.onNativeLoad(Collections.singletonList(new XAdNativeResponse(adPlaceId))));
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        BaiduAd.answer(adPlaceId, listener::onNativeFail,
                () -> listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context, adPlaceId))));
    }
}
