/*
 * A plain holder of the settings for showing one ad: the container it shows in, the factory that
 * renders a native ad, whether the small-window move is on, and the gradient colours, text colour
 * and an extra tag.
 */
package com.telmeno.core.adcore.core;

import android.view.ViewGroup;

import unnamed.NativeRenderFactory;

/** The params of an ad request: where the ad shows and how a native ad is rendered. */
public class AdListener {

    private ViewGroup adContainer;
    private NativeRenderFactory nativeRenderFactory;
    private boolean clickEyeEnabled;
    private int[] gradientColors;
    private int textColor;
    private String extraTag;

    public ViewGroup getAdContainer() {
        return adContainer;
    }

    public void setAdContainer(ViewGroup adContainer) {
        this.adContainer = adContainer;
    }

    public NativeRenderFactory getNativeRenderFactory() {
        return nativeRenderFactory;
    }

    public void setNativeRenderFactory(NativeRenderFactory nativeRenderFactory) {
        this.nativeRenderFactory = nativeRenderFactory;
    }

    public boolean isClickEyeEnabled() {
        return clickEyeEnabled;
    }

    public int[] getGradientColors() {
        return gradientColors;
    }

    public int getTextColor() {
        return textColor;
    }

    public String getExtraTag() {
        return extraTag;
    }

}
