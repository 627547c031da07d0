package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Kuaishou SDK's KsNativeAd, a self-rendered image ad: texts and images made from the scene
 * (the images are framework drawables, so they load without a network). registerViewForInteraction makes
 * the given views clickable; the ad counts one show once its container is on screen.
 */
public class KsNativeAd {

    /** The ad opens a landing page (1 would be an app download). */
    private static final int INTERACTION_TYPE_H5 = 2;

    private final KsScene scene;
    private final List<View> clickViews = new ArrayList<>();
    private AdInteractionListener interactionListener;
    private boolean shown;

    KsNativeAd(Context context, KsScene scene) {
        this.scene = scene;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        boolean handleDownloadDialog(DialogInterface.OnClickListener clickListener);
    }

    public String getAppName() {
        return "Kuaishou ad " + scene.getPosId();
    }

    public String getAdDescription() {
        return "A stand-in Kuaishou native ad of position " + scene.getPosId();
    }

    public String getActionDescription() {
        return "View";
    }

    public String getAdSource() {
        return "Kuaishou";
    }

    public String getAppIconUrl() {
        return "drawable://" + android.R.drawable.ic_dialog_info;
    }

    public List<KsImage> getImageList() {
        return Collections.singletonList(new KsImage("drawable://" + android.R.drawable.ic_menu_gallery));
    }

    /**
     * The value is always the landing-page type here, where the Kuaishou SDK reports each ad's own
     * interaction type.
     */
    public int getInteractionType() {
        return INTERACTION_TYPE_H5;
    }

    /** The stand-in's ads are image ads: there is no video view. */
    public View getVideoView(Context context, KSAdVideoPlayConfigImpl config) {
        return null;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> views, AdInteractionListener listener) {
        interactionListener = listener;
        for (View view : views) {
            view.setOnClickListener(v -> {
                if (interactionListener != null) {
                    interactionListener.onAdClicked(v, this);
                }
            });
            clickViews.add(view);
        }
        KsLoadManager.whenOnScreen(container, () -> {
            if (!shown && interactionListener != null) {
                shown = true;
                interactionListener.onAdShow(this);
            }
        });
    }

    /** The user clicks the first view registered for interaction. */
    public void performClick() {
        if (!clickViews.isEmpty()) {
            clickViews.get(0).performClick();
        }
    }
}
