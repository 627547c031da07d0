package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for the CSJ SDK's TTAdManager: makes ad loaders and S2S bidding tokens.
 */
public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /**
     * The token an S2S bid request carries: made from the app id, the slot's code id and the ad type;
     * empty when the slot has no code id.
     */
    public String getBiddingToken(AdSlot adSlot, boolean isExpress, int adType) {
        if (TextUtils.isEmpty(adSlot.getCodeId())) {
            return "";
        }
        // Unlike the real SDK's opaque token, this one is readable. For example, app id "A", code
        // id "123" and ad type 1 give "A:123:1".
        return TTAdSdk.getAppId() + ":" + adSlot.getCodeId() + ":" + adType + (isExpress ? ":express" : "");
    }
}
