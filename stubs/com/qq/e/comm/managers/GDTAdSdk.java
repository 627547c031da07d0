package com.qq.e.comm.managers;

import android.content.Context;

/** Stand-in for the GDT (Tencent) SDK's entry point: keeps the app id it is started with. */
public final class GDTAdSdk {

    private static String appId;

    private GDTAdSdk() {
    }

    public static void init(Context context, String gdtAppId) {
        appId = gdtAppId;
    }

    public static String getAppId() {
        return appId;
    }
}
