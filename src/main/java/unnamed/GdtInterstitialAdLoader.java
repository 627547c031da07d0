/*
 * Loads and shows a GDT unified interstitial ad for one source. loadAd needs topActivity and
 * builds the ad with a listener that reports price and request id on receive, forwards exposure,
 * click and close to adListener, and falls through to loadNext on failure. The same interstitialAd
 * field is later used by showAd, the win and loss notifications and destroy, so each of those does
 * nothing before a load has created it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.base.utils.log.LogUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtInterstitialAdLoader extends GdtBaseLoader  {

    private UnifiedInterstitialAD interstitialAd;

    @Override
    public boolean isBiddable() {
        return true;
    }

    public GdtInterstitialAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdRequestConfig requestConfig, AdListener adListener, String containerId) {
        super( context,adSource, positionConfigItem, requestConfig, adListener, containerId);
    }

    @Override
    protected void onBidSuccess() {
        if (interstitialAd !=null) {
            // Sends the inherited winPrice to the SDK as the winning price.
            interstitialAd.sendWinNotification(winPrice);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    /**
     * Follows a fixed chain of seven named fields by reflection, starting two superclasses above
     * the ad's runtime class and reading the last one on its holder's superclass, then casts the
     * result; a null ad or null link throws NullPointerException at the next getClass, and a
     * non-JSON value throws ClassCastException.
     */
    @Override
    protected JSONObject getExtraJson() throws Throwable {
        Object obj = interstitialAd;
        obj = ReflectUtils.getFieldValue(obj, obj.getClass().getSuperclass().getSuperclass(), StringHelper.translate(""));
        obj = ReflectUtils.getFieldValue(obj, obj.getClass(), StringHelper.translate(""));
        obj = ReflectUtils.getFieldValue(obj, obj.getClass(), StringHelper.translate(""));
        obj = ReflectUtils.getFieldValue(obj, obj.getClass(), StringHelper.translate(""));
        obj = ReflectUtils.getFieldValue(obj, obj.getClass(), StringHelper.translate(""));
        obj = ReflectUtils.getFieldValue(obj, obj.getClass(), StringHelper.translate(""));
        obj = ReflectUtils.getFieldValue(obj, obj.getClass().getSuperclass(), StringHelper.translate(""));
        return (JSONObject)obj;
    }


    private void applyVideoOption() {
        if (interstitialAd != null) {
            // videoMode 0 leaves the SDK's own video settings; 1 starts muted on both autoplay and
            // detail page; any other value, e.g. 2, sets both unmuted.
            if (videoMode != 0) {
                boolean startMuted = videoMode == 1;
                VideoOption videoOption = new VideoOption.Builder()
                        .setAutoPlayMuted(startMuted)
                        .setDetailPageMuted(startMuted)
                        .build();
                interstitialAd.setVideoOption(videoOption);
            }
        }
    }

    @Override
    protected void showAd(Activity act) {
        if (interstitialAd !=null) {
            applyVideoOption();
            interstitialAd.show(act);
        }
    }

    @Override
    protected void loadAd() {
        // The ad is built from topActivity, so without it this source is skipped and logged as a
        // failure; debug mode also shows a toast.
        if (topActivity == null) {
            String msg = StringHelper.translate("");
            LogUtils.logi(logTag, msg);
            loadNext();
            loadFailStat(msg);
            if (AdCore.getConfig().isDebugMode()) {
                Toast.makeText(context, StringHelper.translate("") + sourceName +  " " + msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                LogUtils.logi(logTag, StringHelper.translate(""));
                // Reports the SDK's ECPM and ECPM level, then the request id from its extra info,
                // before marking loaded and notifying the listener.
                reportPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                setRequestId(interstitialAd.getExtraInfo());
                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError error) {
                LogUtils.logi(logTag, StringHelper.translate("") + error.getErrorMsg());
                // No-fill path: records an event, moves to the next source, then records the code
                // and message as the failure reason.
                reportEvent("", 0, 3);
                loadNext();
                loadFailStat(error.getErrorCode() + StringHelper.translate("") + error.getErrorMsg());
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                LogUtils.logi(logTag, StringHelper.translate(""));
                if(adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                LogUtils.logi(logTag, StringHelper.translate(""));
                if(adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                LogUtils.logi(null, StringHelper.translate(""));
                if(adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        };
        // With a non-empty bid token the ad is created through the token constructor; otherwise
        // through the plain code id constructor.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(topActivity, codeId, listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(topActivity, codeId, listener, null, bidToken);
        }
        // Video options are set before loadAD and again in showAd.
        applyVideoOption();
        interstitialAd.loadAD();
    }

    @Override
    protected void onBidFailure(String winSource, int winPrice) {
        // Reports the loss with the winner's price and source name, passing the fixed value 1 as
        // the second argument; nothing is sent before a load.
        if (interstitialAd !=null) {
            LogUtils.logd(logTag, StringHelper.translate("") + getSource().getSourceType() + StringHelper.translate("") + codeId + StringHelper.translate("") + winSource + StringHelper.translate("") + winPrice);
            interstitialAd.sendLossNotification(winPrice, 1, winSource);
        }
    }
}
