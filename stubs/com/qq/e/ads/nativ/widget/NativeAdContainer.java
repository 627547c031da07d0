package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the GDT (Tencent) SDK's NativeAdContainer: the layout a self-rendered GDT ad's views must sit
 * in, so that the SDK can count the ad's show and clicks. Here it is a plain FrameLayout.
 */
public class NativeAdContainer extends FrameLayout {

    public NativeAdContainer(Context context) {
        super(context);
    }
}
