package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the CSJ SDK's TTNativeAd, a self-rendered ad: title, texts and images made from the slot
 * (the images are framework drawables, so they load without a network). registerViewForInteraction makes
 * the given views clickable; the ad shows once its container is on screen.
 */
public class TTNativeAd {

    protected final Context context;
    protected final AdSlot slot;
    private final Map<String, Object> mediaExtraInfo;
    private final List<View> clickViews = new ArrayList<>();
    private AdInteractionListener interactionListener;

    TTNativeAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
        mediaExtraInfo = slot.newMediaExtraInfo();
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    /**
     * These are fixed texts made from the code id; the real ad's texts come from the server.
     */
    public String getTitle() {
        return "CSJ ad " + slot.getCodeId();
    }

    public String getDescription() {
        return "A stand-in CSJ native ad of code id " + slot.getCodeId();
    }

    public String getButtonText() {
        return "View";
    }

    public TTImage getIcon() {
        return new TTImage("drawable://" + android.R.drawable.ic_dialog_info);
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage("drawable://" + android.R.drawable.ic_menu_gallery));
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        interactionListener = listener;
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (interactionListener != null) {
                    interactionListener.onAdClicked(v, this);
                }
            });
            this.clickViews.add(view);
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> {
                if (interactionListener != null) {
                    interactionListener.onAdCreativeClick(v, this);
                }
            });
            this.clickViews.add(view);
        }
        // The show is reported as soon as the container is attached, with no check of how much of
        // it is visible, unlike the real SDK.
        TTAdNative.whenOnScreen(container, () -> {
            if (interactionListener != null) {
                interactionListener.onAdShow(this);
            }
        });
    }

    /**
     * The user clicks the first view registered for interaction.
     */
    public void performClick() {
        if (!clickViews.isEmpty()) {
            clickViews.get(0).performClick();
        }
    }

    public void destroy() {
        interactionListener = null;
        clickViews.clear();
    }
}
