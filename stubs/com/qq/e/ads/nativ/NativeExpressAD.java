package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.StandInAd;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the GDT SDK's express ad loader: a load answers on the main thread with the ads' views. */
public class NativeExpressAD {

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> ads);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onNoAD(AdError error);
    }

    private final Context context;
    private final String codeId;
    private final NativeExpressADListener listener;

    /**
     * The stub ignores the size and always builds a plain text view, whereas the GDT SDK renders
     * the express ad at the size asked for.
     */
    public NativeExpressAD(Context context, ADSize size, String codeId, NativeExpressADListener listener) {
        this.context = context;
        this.codeId = codeId;
        this.listener = listener;
    }

    /**
     * The token is dropped, so this loads exactly as the four-argument form; the GDT SDK uses it
     * for a server-bidding load.
     */
    public NativeExpressAD(Context context, ADSize size, String codeId, NativeExpressADListener listener, String token) {
        this(context, size, codeId, listener);
    }

    /**
     * The stub ignores the option; in the GDT SDK it sets how express video ads play.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void loadAD(int count) {
        StandInAd.answer(codeId, listener::onNoAD, () -> {
            List<NativeExpressADView> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new NativeExpressADView(context, codeId, listener));
            }
            listener.onADLoaded(ads);
        });
    }
}
