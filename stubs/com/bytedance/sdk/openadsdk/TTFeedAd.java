package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the CSJ SDK's TTFeedAd, a native feed ad whose creative is a (video) view.
 */
public class TTFeedAd extends TTNativeAd {

    private View adView;

    TTFeedAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public View getAdView() {
        if (adView == null) {
            TextView view = new TextView(context);
            view.setText(getTitle());
            adView = view;
        }
        return adView;
    }
}
