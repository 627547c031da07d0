package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

/**
 * Part of the Kuaishou SDK stand-in: what its interstitial, reward and full-screen video ads share. Showing
 * opens no player page: the ad records that it shows and tells its listener on the main thread.
 */
abstract class KsVideoAd {

    protected final KsScene scene;
    private boolean showing;

    KsVideoAd(KsScene scene) {
        this.scene = scene;
    }

    /** The stand-in's ads don't expire: a loaded ad may always be shown. */
    public boolean isAdEnable() {
        return true;
    }

    void show(Runnable onShow) {
        new Handler(Looper.getMainLooper()).post(() -> {
            showing = true;
            onShow.run();
        });
    }

    void close() {
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }
}
