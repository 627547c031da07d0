package com.baidu.mobads.sdk.api;

import android.content.Context;

/** Stand-in for the Baidu ad SDK's FullScreenVideoAd (its video-ad behaviour is in VideoAd). */
public class FullScreenVideoAd extends VideoAd<FullScreenVideoAd.FullScreenVideoAdListener> {

    public interface FullScreenVideoAdListener extends VideoAdListener {
    }

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener,
                             boolean useSurfaceView) {
        super(adPlaceId, listener);
    }
}
