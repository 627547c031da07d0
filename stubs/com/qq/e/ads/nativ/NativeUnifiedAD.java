package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.StandInAd;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the GDT SDK's self-rendered ad loader: a load answers on the main thread with plain ads. */
public class NativeUnifiedAD {

    private final String codeId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String codeId, NativeADUnifiedListener listener) {
        this.codeId = codeId;
        this.listener = listener;
    }

    public NativeUnifiedAD(Context context, String codeId, NativeADUnifiedListener listener, String token) {
        // Ignores the token, unlike the GDT SDK, which loads the server-bid ad the token names.
        this(context, codeId, listener);
    }

    public void loadData(int count) {
        StandInAd.answer(codeId, listener::onNoAD, () -> {
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new NativeUnifiedADData(codeId));
            }
            listener.onADLoaded(ads);
        });
    }
}
