/*
 * Loads the first of a native ad's image URLs into the given ImageView, using the shared image
 * loader with the default options.
 */
package com.telmeno.core.adcore.ad.view.banner_render;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.base.net.imageLoader.ImageOptionUtils;

import java.util.List;

import unnamed.BaseNativeAd;

/** Shows the ad's first image in an image view. */
public class ImageBannerRender implements IBannerRender {

    private final ImageView imageView;

    public ImageBannerRender(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void render(BaseNativeAd<?> nativeAd) {
        List<String> imageUrls = nativeAd != null ? nativeAd.getImageUrls() : null;
        // A null ad, a null list or an empty list leaves the image view untouched; any URLs after
        // the first are ignored.
        if (imageUrls != null && !imageUrls.isEmpty()) {
            ImageLoader.getInstance().displayImage(imageUrls.get(0), imageView, ImageOptionUtils.getDefaultOption());
        }
    }
}
