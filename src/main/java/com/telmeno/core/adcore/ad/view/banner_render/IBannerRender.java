/*
 * The contract for putting a native ad's big image or video into a template view.
 */
package com.telmeno.core.adcore.ad.view.banner_render;

import unnamed.BaseNativeAd;

/** Shows a native ad's creative (its big image or video) in a template. */
public interface IBannerRender {

    void render(BaseNativeAd<?> nativeAd);
}
