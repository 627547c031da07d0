/*
 * Loads and shows a full-screen interstitial through UnifiedInterstitialAD as one source in the ad
 * loading chain. loadAd needs topActivity. It builds one listener, creates the ad with or without
 * bidToken and starts the load. The SDK callbacks then report the price, mark the source loaded
 * and forward load, show, click, video-finish and close events to adListener, while a failed load
 * hands off to loadNext. showAd, destroy and both bid outcome hooks act on the same interstitialAd
 * field and do nothing until loadAd has created it.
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
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * 插屏
 */
public class InterstitialAdSource extends GdtBaseLoader {

    /**
     * Created only in loadAd. It stays null before that, which the null checks in the other
     * methods rely on.
     */
    private UnifiedInterstitialAD interstitialAd;

    public InterstitialAdSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdRequestConfig adRequestConfig, AdListener adListener, String adId) {
        super(context, adSource, positionConfigItem, adRequestConfig, adListener, adId);
    }

    @Override
    public boolean supportsBidding() {
        return true;
    }

    /**
     * On a won bid, sends the inherited winPrice to the SDK as the win notice.
     */
    @Override
    protected void onBidSuccess() {
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(winPrice);
        }
    }

    @Override
    protected boolean isPreloadable() {
        return true;
    }

    /**
     * Base cleanup runs first, then the SDK ad is released if one was created.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (interstitialAd !=null){
            interstitialAd.destroy();
        }
    }

    /**
     * Walks a chain of five private fields by reflection. The first is read on the ad's
     * grandparent class, the next three on each holder's own class, and the last on the fourth
     * holder's superclass. The final value is cast to JSONObject. A missing field or null holder
     * throws, which the throws clause passes to the caller, and interstitialAd must already exist.
     */
    @Override
    protected JSONObject getExtraJson() throws Throwable {
        Object req = interstitialAd;
        //UnifiedInterstitialAd
        Object holder = ReflectUtils.getFieldValue(req, req.getClass().getSuperclass().getSuperclass(),StringHelper.translate(""));
        Object innerHolder = ReflectUtils.getFieldValue(holder, holder.getClass(),StringHelper.translate(""));
        Object nestedHolder = ReflectUtils.getFieldValue(innerHolder, innerHolder.getClass(),StringHelper.translate(""));
        Object deepestHolder = ReflectUtils.getFieldValue(nestedHolder, nestedHolder.getClass(),StringHelper.translate(""));
        Object adInfo = ReflectUtils.getFieldValue(deepestHolder, deepestHolder.getClass().getSuperclass(),StringHelper.translate(""));
        return (JSONObject) adInfo;
    }


    @Override
    protected void showAd(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
    }

    @Override
    protected void loadAd() {
        // Without a foreground activity the ad cannot be created, so this source gives up at once.
        // It logs, moves the chain on with loadNext and records the failure, and only in debug
        // mode it also shows a toast with positionId.
        if (topActivity == null) {
            String msg = StringHelper.translate("");
            LogUtils.logi(logTag, msg);
            loadNext();
            loadFailStat(msg);
            if (AdCore.getConfig().isDebugMode()) {
                Toast.makeText(context, StringHelper.translate("")+positionId+" " + msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // One listener serves the whole ad lifetime: the load result, exposure, click and close,
        // plus video events once the ad is received.
        UnifiedInterstitialADListener iul = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                LogUtils.logi(null, StringHelper.translate(""));
                // The price is reported and the request id set before loaded flips and onAdLoaded
                // fires.
                reportPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                setRequestId(interstitialAd.getExtraInfo());
                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only after a successful load. Only
                // onVideoComplete reaches adListener, as onVideoFinish, while the other callbacks
                // only log.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoStart() {
                        LogUtils.logi(null, StringHelper.translate(""));
                    }

                    @Override
                    public void onVideoLoading() {
                        LogUtils.logi(null, StringHelper.translate(""));
                    }

                    @Override
                    public void onVideoReady(long duration) {
                        LogUtils.logi(null, StringHelper.translate("")+duration);
                    }

                    @Override
                    public void onVideoPause() {
                        LogUtils.logi(null, StringHelper.translate(""));
                    }


                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(null, StringHelper.translate(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(AdError error) {
                        LogUtils.logi(null, StringHelper.translate("")+(error != null ? StringHelper.translate("")+error.getErrorMsg()+StringHelper.translate("")+error.getErrorCode():""));
                    }

                    @Override
                    public void onVideoPageOpen() {
                        LogUtils.logi(null, StringHelper.translate(""));
                    }

                    @Override
                    public void onVideoPageClose() {
                        LogUtils.logi(null, StringHelper.translate(""));
                    }

                    @Override
                    public void onVideoInit() {
                        LogUtils.logi(null, StringHelper.translate(""));
                    }
                });
            }

            @Override
            public void onADExposure() {
                LogUtils.logi(null, StringHelper.translate(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                LogUtils.logi(null, StringHelper.translate(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }


            @Override
            public void onADOpened() {
                LogUtils.logi(null, StringHelper.translate(""));
            }

            // Each close sends onRewardFinish before onAdClosed, so listeners of this interstitial
            // see a finished reward on every close.
            @Override
            public void onADClosed() {
                LogUtils.logi(null, StringHelper.translate(""));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onVideoCached() {
                LogUtils.logi(null, StringHelper.translate(""));
            }

            // Follows the same failure path as the missing-activity case: report, log, hand off
            // through loadNext, then record the error code and message.
            @Override
            public void onNoAD(AdError error) {
                reportEvent("", 0,3);
                LogUtils.logi(null,StringHelper.translate("")+error.getErrorMsg());
                loadNext();
                loadFailStat(error.getErrorCode() + StringHelper.translate("")+ error.getErrorMsg());
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        };
        // A null or empty bidToken gives a plain request. Otherwise the token goes in as the fifth
        // constructor argument, with null as the fourth.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(topActivity, codeId, iul);
        } else {
            interstitialAd = new UnifiedInterstitialAD(topActivity, codeId, iul, null, bidToken);
        }
        // The result arrives asynchronously through onADReceive or onNoAD of the listener above.
        interstitialAd.loadFullScreenAD();
    }

    /**
     * Logs this source's type and codeId with the winner's type and price. It then sends the SDK a
     * loss notice carrying the winner's price, a fixed 1 as the second argument, and the winner's
     * type.
     */
    @Override
    protected void onBidFailure(String winnerSourceType, int winnerPrice) {
        if (interstitialAd != null) {
            LogUtils.logd(logTag, StringHelper.translate("") + getSource().getSourceType() + StringHelper.translate("") + codeId + StringHelper.translate("") + winnerSourceType +StringHelper.translate("") + winnerPrice);
            interstitialAd.sendLossNotification( winnerPrice,1, winnerSourceType);
        }
    }
}
