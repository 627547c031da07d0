/*
 * Wraps the Baidu express interstitial ad as a priced loader. loadAd creates an
 * ExpressInterstitialAd for codeId, registers a listener and starts loading. The listener turns
 * SDK callbacks into load-failure stats with a move to the next source, click, exposure and close
 * notifications to adListener, and, on the video-download callback, a bidding price plus
 * onAdLoaded. showAd displays that same instance if it reports ready, and notifyBiddingFail
 * reports a lost bid back to it. Because expressAd is the shared state, neither showAd nor
 * notifyBiddingFail can reach the SDK before loadAd has run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;

public class BaiduInterstitialAd extends PriceAdLoader {

    private ExpressInterstitialAd expressAd;

    public BaiduInterstitialAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdRequestConfig adRequestConfig, AdListener adListener, String positionId) {
        super(context, adSource, positionConfigItem, adRequestConfig, adListener, positionId);
    }

    /**
     * Runs the parent's bidding-failure handling first. Then, only if an ad object exists, it logs
     * and sends the price text and the report map built from the winning loader to the SDK's
     * biddingFail.
     */
    @Override
    protected void notifyBiddingFail(AdLoader loader) {
        super.notifyBiddingFail(loader);
        if(expressAd != null){
            String priceText = getPriceText();
            HashMap map = buildReportMap(loader);
            LogUtils.logd(logTag,StringHelper.translate("") + getSource().getSourceType()+StringHelper.translate("")+ positionId
                    +StringHelper.translate("")+priceText+StringHelper.translate("")+map.toString());
            expressAd.biddingFail(priceText, map);
        }
    }

    /**
     * Shows only when the ad exists and the SDK says it is ready. Every other case, including a
     * call before loadAd, falls through to a show failure with code -100.
     */
    @Override
    protected void showAd(Activity activity) {
        if (expressAd != null)  {
            if (expressAd.isReady()) {
                expressAd.show(activity);
                return;
            }
        }
        notifyShowFailed(-100, StringHelper.translate(""));
    }

    @Override
    protected void loadAd() {
        // Each load replaces any earlier SDK object, so later show and bidding calls act on the
        // most recent request.
        expressAd = new ExpressInterstitialAd(context, codeId);
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            // onAdFailed and onNoAd are handled alike: they record the code and message, then let
            // the loader try the next source.
            @Override
            public void onAdFailed(int code, String message) {
                LogUtils.logi(logTag,StringHelper.translate(""));
                loadFailStat(code + StringHelper.translate("") + message);
                loadNext();
            }

            @Override
            public void onADLoaded() {
                LogUtils.logi(logTag,StringHelper.translate(""));
            }

            @Override
            public void onNoAd(int code,String errorMsg) {
                LogUtils.logi(logTag,StringHelper.translate(""));
                loadFailStat(code + StringHelper.translate("") + errorMsg);
                loadNext();
            }

            @Override
            public void onAdClick() {
                LogUtils.logi(logTag,StringHelper.translate(""));
                if(adListener != null){
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADExposed() {
                LogUtils.logi(logTag,StringHelper.translate(""));
                if(adListener != null){
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADExposureFailed() {
                // Exposure failure reports the same code, -100, as a show attempt on an unready
                // ad.
                notifyShowFailed(-100, StringHelper.translate(""));
            }

            @Override
            public void onAdClose() {
                LogUtils.logi(logTag,StringHelper.translate(""));
                if(adListener != null){
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onLpClosed() {
                LogUtils.logi(logTag,StringHelper.translate(""));
            }

            @Override
            public void onAdCacheSuccess() {
                LogUtils.logi(logTag,StringHelper.translate(""));
            }

            @Override
            public void onAdCacheFailed() {
                LogUtils.logi(logTag,StringHelper.translate(""));
            }

            // Load success is signalled here rather than in onADLoaded. For biddable loaders the
            // price is parsed from the SDK's eCPM level first, then onAdLoaded fires. With a null
            // adListener no load is reported.
            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                if(isBiddable()){
                    double price = parsePrice(expressAd.getECPMLevel());
                    setBiddingPrice(price);
                }
                if(adListener != null){
                    LogUtils.logi(logTag,StringHelper.translate(""));
                    adListener.onAdLoaded();
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                LogUtils.logi(logTag,StringHelper.translate(""));
            }
        });
        expressAd.load();
    }


}
