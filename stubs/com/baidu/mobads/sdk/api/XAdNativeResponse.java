package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Baidu ad SDK's XAdNativeResponse: a plain image ad built from the request's code id, opened
 * on a click (no app to download, no video). Its exposure is counted when the registered container is on screen;
 * the user's click is performClick().
 */
public class XAdNativeResponse extends BaiduAd implements NativeResponse {

    /** The style type of a single large image. */
    static final int STYLE_LARGE_IMAGE = 28;

    private AdInteractionListener interactionListener;

    XAdNativeResponse(String codeId) {
        super(codeId);
    }

    public void preloadVideoMaterial() {
    }

    @Override
    public int getStyleType() {
        return STYLE_LARGE_IMAGE;
    }

    /** The stand-in counts the exposure itself, when the registered container is on screen. */
    @Override
    public void recordImpression(View view) {
    }

    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        interactionListener = listener;
        // a view posts once it is attached to a window: the moment the SDK counts the exposure
        container.post(listener::onADExposed);
    }

    public void performClick() {
        if (interactionListener != null) {
            interactionListener.onAdClick();
        }
    }

    @Override
    public String getBaiduLogoUrl() {
        return "";
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public String getDesc() {
        return "Ad of " + codeId;
    }

    @Override
    public String getIconUrl() {
        return "";
    }

    @Override
    public String getImageUrl() {
        return "";
    }

    @Override
    public List<String> getMultiPicUrls() {
        return Collections.emptyList();
    }

    @Override
    public String getBrandName() {
        return "Baidu";
    }

    @Override
    public String getTitle() {
        return "Baidu ad " + codeId;
    }

    @Override
    public int getAdActionType() {
        return 1;
    }
}
