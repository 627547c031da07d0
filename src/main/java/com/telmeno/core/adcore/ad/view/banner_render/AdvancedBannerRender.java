/*
 * Fills a banner container with one creative on each render call: the ad's video view, or a new
 * ImageView loaded by ImageBannerRender when there is no video or the mode asks for images. Scale
 * type, render mode and corner type are set before render; the corner radii are fixed when the
 * object is built. After adding the creative, clipCorners rounds either the creative or the whole
 * container through an outline, and adds no rounding when every radius is zero.
 */
package com.telmeno.core.adcore.ad.view.banner_render;

import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.AdViewUtils;
import unnamed.BaseNativeAd;

/**
 * Shows the ad's video, or else its first image, filling the banner container, with rounded corners when
 * radii are given.
 */
public class AdvancedBannerRender implements IBannerRender {

    /** How the image fills the banner; unset (0), it is stretched to the banner's size. */
    @IntDef({ImageStyle.FIT_CENTER, ImageStyle.CENTER_CROP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImageStyle {
        /** The whole image, centred in the banner. */
        int FIT_CENTER = 1;
        /** The image covers the banner, cut to its shape. */
        int CENTER_CROP = 2;
    }

    /** {@link #setRenderMode(int)}: the image only, even when the ad has a video. */
    private static final int RENDER_MODE_IMAGE = 1;
    /** {@link #setCornerType(int)}: the corners clip the whole banner, the video too. */
    private static final int CORNER_TYPE_BANNER = 1;

    private final ViewGroup bannerContainer;
    private final float[] cornerRadii;
    private int imageStyle;
    private int renderMode;
    private int cornerType;

    public AdvancedBannerRender(ViewGroup bannerContainer) {
        // Gives every corner radius 0, so render adds no clipping.
        this(bannerContainer, 0);
    }

    public AdvancedBannerRender(ViewGroup bannerContainer, int radius) {
        this(bannerContainer, radius, radius, radius, radius);
    }

    public AdvancedBannerRender(ViewGroup bannerContainer, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        this.bannerContainer = bannerContainer;
        // Each corner takes an x and a y radius, clockwise from the top left, which is the layout
        // GradientDrawable.setCornerRadii reads.
        this.cornerRadii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
    }

    public void setImageStyle(@ImageStyle int imageStyle) {
        this.imageStyle = imageStyle;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public void setCornerType(int cornerType) {
        this.cornerType = cornerType;
    }

    @Override
    public void render(BaseNativeAd<?> nativeAd) {
        if (bannerContainer == null || nativeAd == null) {
            return;
        }
        // Clearing first makes a repeated render replace the old creative instead of adding a
        // second one.
        bannerContainer.removeAllViews();
        // A null video view falls through to the image path below.
        View creative = renderMode != RENDER_MODE_IMAGE ? nativeAd.getVideoView() : null;
        if (creative != null) {
            // The video view may still sit in another parent, and addView would throw for it.
            AdViewUtils.removeFromParent(creative);
        } else {
            ImageView imageView = new ImageView(bannerContainer.getContext());
            // Values 1 and 2 pick their scale types; any other value, 0 included, stretches the
            // image with FIT_XY.
            imageView.setScaleType(imageStyle == ImageStyle.FIT_CENTER ? ImageView.ScaleType.FIT_CENTER
                    : imageStyle == ImageStyle.CENTER_CROP ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_XY);
            new ImageBannerRender(imageView).render(nativeAd);
            creative = imageView;
        }
        bannerContainer.addView(creative, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // With the banner corner type the container is clipped, so everything in it shares the
        // corners; otherwise only the creative is clipped.
        clipCorners(cornerType == CORNER_TYPE_BANNER ? bannerContainer : creative);
    }

    private void clipCorners(View view) {
        boolean rounded = false;
        // Any positive radius turns rounding on, so radii of (0, 8, 0, 0) round one corner only.
        for (float radius : cornerRadii) {
            rounded |= radius > 0;
        }
        if (!rounded) {
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                GradientDrawable shape = new GradientDrawable();
                shape.setCornerRadii(cornerRadii);
                // The shape takes the view's size at the time the outline is asked for, so the
                // rounding follows later resizes.
                shape.setBounds(0, 0, v.getWidth(), v.getHeight());
                shape.getOutline(outline);
            }
        });
        view.setClipToOutline(true);
    }
}
