package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.HashMap;
import java.util.List;

/** Stand-in for the Baidu ad SDK's NativeResponse, a self-rendered native ad (the stand-in's is XAdNativeResponse). */
public interface NativeResponse {

    interface AdInteractionListener {
        void onADExposed();

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();

        void onADExposureFailed(int reason);
    }

    String getECPMLevel();

    void biddingSuccess(String price);

    void biddingFail(String price, HashMap<String, Object> info);

    int getStyleType();

    void recordImpression(View view);

    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                    AdInteractionListener listener);

    String getBaiduLogoUrl();

    String getVideoUrl();

    int getDuration();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    List<String> getMultiPicUrls();

    String getBrandName();

    String getTitle();

    int getAdActionType();
}
