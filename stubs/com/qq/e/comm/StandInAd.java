package com.qq.e.comm;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * Part of the GDT (Tencent) SDK stand-in, in no real SDK: what every stand-in ad shares. An ad is built from its
 * code id; its eCPM (in fen) is the number the code id's digits make (0 when it has none), and it keeps the win
 * and loss notices the app sends it.
 */
public class StandInAd implements AdData {

    /** The stand-in's error for a request without a code id. */
    public static final int ERROR_NO_CODE_ID = 4001;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String codeId;
    private final Map<String, Object> extraInfo = new HashMap<>();
    private Integer winPrice;
    private Integer lossPrice;
    private String lossWinner;

    public StandInAd(String codeId) {
        this.codeId = codeId;
        extraInfo.put("request_id", UUID.randomUUID().toString());
    }

    /** Posts a request's answer on the main thread: the error when there is no code id, else the load. */
    public static void answer(String codeId, Consumer<AdError> onError, Runnable onLoad) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(codeId)) {
                onError.accept(new AdError(ERROR_NO_CODE_ID, "code id is empty"));
            } else {
                onLoad.run();
            }
        });
    }

    public static void post(Runnable action) {
        MAIN.post(action);
    }

    @Override
    public int getECPM() {
        // The GDT SDK gives the bid price its server returned, while this stub gives the first
        // nine digits of the code id: "p12ab34" gives 1234, and a code id with no digits gives 0.
        String digits = codeId == null ? "" : codeId.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits.substring(0, Math.min(9, digits.length())));
    }

    @Override
    public String getECPMLevel() {
        return "A" + getECPM();
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void sendWinNotification(int price) {
        // This stub only records the price, while the GDT SDK reports the win to its server.
        winPrice = price;
    }

    public void sendLossNotification(int price, int reason, String winnerAdnId) {
        lossPrice = price;
        lossWinner = winnerAdnId;
    }

    /** The price the win notice told; null when none came. */
    public Integer getWinPrice() {
        return winPrice;
    }

    /** The winner's price the loss notice told; null when none came. */
    public Integer getLossPrice() {
        return lossPrice;
    }

    public String getLossWinner() {
        return lossWinner;
    }
}
