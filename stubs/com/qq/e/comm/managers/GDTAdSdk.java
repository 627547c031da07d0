package com.qq.e.comm.managers;

import android.content.Context;

/** Stand-in for the GDT (Tencent) SDK's entry point, which the app starts with its app id. */
public final class GDTAdSdk {

    private GDTAdSdk() {
    }

    /**
     * Does nothing in this stub, unlike the GDT SDK, which starts with the app id.
     */
    public static void init(Context context, String gdtAppId) {
    }
}
