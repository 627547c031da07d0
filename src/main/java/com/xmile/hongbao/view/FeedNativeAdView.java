/*
 * Fills the feed_native_ad layout, telling BaseAdRender which of its views take the ad's title,
 * description, button text and tag. The ad's media is drawn in the feed_ad_banner container
 * through an AdvancedBannerRender.
 */
package com.xmile.hongbao.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.slese.kdcn.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.BaseAdRender;

/** The game's template of its feed ad: the ad's video or image with its tag, title, description and button. */
public class FeedNativeAdView extends BaseAdRender {

    public FeedNativeAdView(Activity activity, ViewGroup container) {
        super(activity, container);
    }

    /**
     * This runs from the base constructor after rootView is inflated, so getBannerContainer can
     * already find feed_ad_banner; it replaces the base's logo-image render.
     */
    @Override
    protected void initRender() {
        setRender(new AdvancedBannerRender(getBannerContainer()));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.feed_native_ad;
    }

    @NonNull
    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.feed_ad_banner);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public ImageView getTagView() {
        return rootView.findViewById(R.id.feed_ad_tag);
    }

    /**
     * bindData writes the ad title here, the description into getAdTitleView and the button text
     * into getTitleView; the logo and close views are null, so the base skips them.
     */
    @Override
    public TextView getIconNameView() {
        return rootView.findViewById(R.id.feed_ad_title);
    }

    @Override
    public TextView getAdTitleView() {
        return rootView.findViewById(R.id.feed_ad_desc);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.feed_ad_btn);
    }

    @Override
    public View getCloseView() {
        return null;
    }
}
