package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the CSJ SDK's TTFeedAd, a native feed ad whose creative may be a video view; an image ad has none.
 * A draw ad's creative is always a video; a feed ad's is one once setVideoCreative(true) is called, as the ad
 * server would decide.
 */
public class TTFeedAd extends TTNativeAd {

    private View adView;
    private boolean videoCreative = this instanceof TTDrawFeedAd;

    TTFeedAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public void setVideoCreative(boolean videoCreative) {
        this.videoCreative = videoCreative;
    }

    public View getAdView() {
        if (adView == null && videoCreative) {
            // A text view showing the title takes the place of the real SDK's video player view.
            TextView view = new TextView(context);
            view.setText(getTitle());
            adView = view;
        }
        return adView;
    }
}
