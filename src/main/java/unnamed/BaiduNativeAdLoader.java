/*
 * Loads one native feed ad through BaiduNativeManager, wraps the first response for display, and
 * reports bidding results back on that response. loadAd fills nativeResponse and nativeAdData in
 * its success callback. Its failure paths record a stat and call loadNext instead. showAd and
 * notifyBiddingFail read nativeResponse later, so neither sends anything to the SDK until a load
 * has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.List;

public class BaiduNativeAdLoader extends PriceAdLoader {
    /**
     * Built once per loader from codeId, so every loadAd call reuses the same manager.
     */
    private final BaiduNativeManager nativeManager ;
    /**
     * Stays null until onNativeLoad gets a non-empty list. After that it holds the response that
     * loss and win reports are sent on.
     */
    private NativeResponse nativeResponse;
    public BaiduNativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdRequestConfig requestConfig, AdListener listener,String sourceKey) {
        super(context, adSource, positionConfigItem, requestConfig, listener, sourceKey);
        nativeManager = new BaiduNativeManager(context, codeId);
    }

    @Override
    protected void notifyBiddingFail(AdLoader downstreamAdResponse) {
        super.notifyBiddingFail(downstreamAdResponse);
        // Without a loaded response there is nothing to report the loss on, so only the superclass
        // handling runs.
        if (nativeResponse == null ){
            return;
        }
        String winEcpm = getPriceText();
        HashMap winInfoMap = buildReportMap(downstreamAdResponse);
        LogUtils.logd(logTag, StringHelper.translate("") +
                getSource().getSourceType() + StringHelper.translate("") + codeId + StringHelper.translate("")
                +winEcpm+ StringHelper.translate("")+winInfoMap.toString());
        // Sends the SDK the price from getPriceText, together with the map that buildReportMap
        // builds from the downstream loader.
        nativeResponse.biddingFail(
                winEcpm,
                winInfoMap
        );
    }

    @Override
    protected void showAd(Activity activity) {
        // The show listener is attached only when a load produced nativeAdData. showNativeAd still
        // runs either way.
        if (nativeAdData != null){
            nativeAdData.setAdListener(new AdShowListener(adListener,null){
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // A win is reported only for sources where isSpecialSource holds, and only
                    // when the ad is shown. The response's own ECPM level is passed as the price.
                    if (isSpecialSource() && nativeResponse != null) {
                        LogUtils.logd(logTag, StringHelper.translate("")  +
                                getSource().getSourceType() + StringHelper.translate("") + codeId + StringHelper.translate("")
                                +nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        showNativeAd();
    }

    @Override
    protected void loadAd() {
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int reason, String message) {/** 广告请求失败 */
                String error = reason + StringHelper.translate("") + message;
                LogUtils.loge(logTag, StringHelper.translate("") + error);
                loadFailStat(error);
                // The failure and no-ad callbacks both record the error, then hand over to the
                // next source through loadNext.
                loadNext();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                /** 广告请求成功 */
                LogUtils.logi(logTag, StringHelper.translate(""));
                // A null or empty list counts as a failed load, so the chain moves on and
                // onAdLoaded is never called.
                if (list == null || list.size() ==0){
                    loadFailStat(StringHelper.translate(""));
                    loadNext();
                    return;
                }
                // Only the first response is kept.
                nativeResponse = list.get(0);
                if (isSpecialSource()){
                    // For isSpecialSource sources, the bidding price is parsed from the ECPM level
                    // string. Other sources skip setBiddingPrice here.
                    double priceInfo = parsePrice(nativeResponse.getECPMLevel());
                    setBiddingPrice(priceInfo);
                }
                // nativeAdData must be set before onAdLoaded fires, so that a later showAd finds
                // it.
                nativeAdData = new BaiduNativeAd(context,nativeResponse , adListener);

                if (adListener != null){
                    adListener.onAdLoaded();
                }

            }

            @Override
            public void onNoAd(int reason, String message) {/** 无广告返回 */
                String error = reason + StringHelper.translate("") + message;
                LogUtils.loge(logTag, StringHelper.translate("") + error);
                loadFailStat(error);
                loadNext();
            }

            // Video download results are only logged and do not change the load outcome.
            @Override
            public void onVideoDownloadSuccess() {
                /** 视频下载成功 */
                LogUtils.logi(logTag, StringHelper.translate(""));
            }

            @Override
            public void onVideoDownloadFailed() {
                /** 视频下载失败 */
                LogUtils.loge(logTag, StringHelper.translate(""));
            }

            @Override
            public void onLpClosed() {
            }
        });
    }
}
