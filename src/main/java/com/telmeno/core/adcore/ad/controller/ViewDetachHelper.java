/*
 * Attaches a one-shot detach listener to an ad view.
 */
package com.telmeno.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

/** Frees an ad's view once it leaves the screen. */
public class ViewDetachHelper {

    /** Runs onDetach once the ad's view, shown in the holder, is taken off the window. */
    public static void observe(ViewGroup holder, View adView, Runnable onDetach) {
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The listener removes itself before running, so onDetach fires once even if the
                // view is later attached and detached again. A view that is never attached never
                // triggers it.
                v.removeOnAttachStateChangeListener(this);
                onDetach.run();
            }
        });
    }
}
