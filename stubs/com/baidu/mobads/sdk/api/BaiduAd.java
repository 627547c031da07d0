package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * Part of the Baidu ad SDK stand-in: what its ads share. A load answers on the main thread, with the SDK's
 * error when the request has no code id; the ad's eCPM level (in fen) is the number in its code id (0 when there
 * is none). The bidding results the app reports are kept for a run to read.
 */
abstract class BaiduAd {

    /** The SDK's error for a request without a code id. */
    static final int ERROR_CODE_ID = 1040001;
    static final String ERROR_CODE_ID_MSG = "ad place id is empty";

    interface ErrorCallback {
        void onError(int code, String message);
    }

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    final String codeId;
    private String winPrice;
    private String lossPrice;
    private HashMap<String, Object> lossInfo;

    BaiduAd(String codeId) {
        this.codeId = codeId;
    }

    /** Posts the answer to a load on the main thread: the error without a code id, else the load. */
    static void answer(String codeId, ErrorCallback error, Runnable load) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(codeId)) {
                error.onError(ERROR_CODE_ID, ERROR_CODE_ID_MSG);
            } else {
                load.run();
            }
        });
    }

    public String getECPMLevel() {
        String digits = codeId == null ? "" : codeId.replaceAll("\\D", "");
        return digits.isEmpty() ? "0" : String.valueOf(Long.parseLong(digits));
    }

    public void biddingSuccess(String price) {
        winPrice = price;
    }

    public void biddingFail(String price, HashMap<String, Object> info) {
        lossPrice = price;
        lossInfo = info;
    }

    /** The price the app reported with its win; null when it reported none. */
    public String getWinPrice() {
        return winPrice;
    }

    /** The price the app reported with its loss; null when it reported none. */
    public String getLossPrice() {
        return lossPrice;
    }

    /** What the app reported of the winner with its loss. */
    public HashMap<String, Object> getLossInfo() {
        return lossInfo;
    }
}
