package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

/** Stand-in for the GDT SDK's listener of a splash ad. */
public interface SplashADListener {

    void onADPresent();

    void onADExposure();

    void onADClicked();

    void onADLoaded(long expireTimestamp);

    void onADDismissed();

    void onADTick(long millisUntilFinished);

    void onNoAD(AdError error);
}
