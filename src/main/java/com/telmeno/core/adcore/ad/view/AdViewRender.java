/*
 * Binds a native ad's data into the view that shows it.
 */
package com.telmeno.core.adcore.ad.view;

import unnamed.BaseNativeAd;

/** A view that shows a native ad's content. */
public interface AdViewRender {

    void bindData(BaseNativeAd<?> nativeAd);
}
