package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the Baidu ad SDK's XNativeView, the player view of a video ad: it plays nothing. */
public class XNativeView extends FrameLayout {

    private NativeResponse nativeItem;

    public XNativeView(Context context) {
        super(context);
    }

    public void setShowProgress(boolean showProgress) {
    }

    public void setProgressBarColor(int color) {
    }

    public void setProgressBackgroundColor(int color) {
    }

    public void setProgressHeightInDp(int height) {
    }

    public void setNativeItem(NativeResponse nativeItem) {
        this.nativeItem = nativeItem;
    }

    public void render() {
        setContentDescription(nativeItem != null ? nativeItem.getTitle() : null);
    }
}
