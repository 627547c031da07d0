/*
 * Loads one Baidu feed ad, wraps the first response in a BaiduNativeAd and reports the load to
 * adListener, with failures recorded and passed on through loadNext. nativeResponse ties the flow
 * together: for sources where isSpecialSource() holds, its ECPM level sets the bidding price on
 * load and is reported as bidding success on exposure, and a lost bid reports the price text and a
 * winner map back to it. Closing the landing page also forwards onAdClosed.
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
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedSimpleAdLoader extends PriceAdLoader {

    /**
     * One manager per loader, created once from codeId after the superclass constructor runs.
     */
    private final BaiduNativeManager baiduManager;
    private NativeResponse nativeResponse;

    public BaiduFeedSimpleAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdRequestConfig requestConfig, AdListener adListener, String containerId) {
        super( context,adSource, positionConfigItem, requestConfig, adListener, containerId);
        baiduManager = new BaiduNativeManager(context, codeId);
    }

    @Override
    protected void notifyBiddingFail(AdLoader winner) {
        super.notifyBiddingFail(winner);
        // Without a loaded response there is nothing to report the loss to, so only the base
        // handling runs.
        if (nativeResponse != null) {
            String price = getPriceText();
            HashMap map = buildReportMap(winner);
            LogUtils.logd(logTag, StringHelper.translate("") + getSource().getSourceType() + StringHelper.translate("") + codeId + StringHelper.translate("") + price + StringHelper.translate("") + map.toString());
            nativeResponse.biddingFail(price, map);
        }
    }

    @Override
    protected void showAd(Activity activity) {
        if (nativeAdData != null) {
            // The wrapped listener adds the bid-success report on exposure and is attached before
            // showNativeAd is called.
            nativeAdData.setAdListener(new AdShowListener(adListener, null){
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isSpecialSource() && nativeResponse != null) {
                        LogUtils.logd(logTag, StringHelper.translate("") + getSource().getSourceType() + StringHelper.translate("") + codeId + StringHelper.translate("") + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        loadState = 2;
        showNativeAd();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAd() {
        RequestParameters mRequestParameters = new RequestParameters.Builder().build();
        baiduManager.loadFeedAd(mRequestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int code, String message) {
                // Error text is the SDK code followed by its message; onNoAd builds it the same
                // way.
                String errorMsg = code + StringHelper.translate("") + message;
                LogUtils.loge(logTag, StringHelper.translate("") + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtils.logi(logTag, StringHelper.translate(""));
                // An empty or missing list is treated as a failed load and hands off to the next
                // source.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringHelper.translate(""));
                    loadNext();
                } else {
                    nativeResponse = list.get(0);
                    if (isSpecialSource()) {
                        // The ECPM level string goes through parsePrice and the result becomes
                        // this loader's bidding price, before onAdLoaded fires.
                        double price = parsePrice(list.get(0).getECPMLevel());
                        setBiddingPrice(price);
                    }
                    // Every successful load is wrapped the same way, whatever the style type of
                    // the response.
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
            }

            @Override
            public void onNoAd(int code, String message) {
                String errorMsg = code + StringHelper.translate("") + message;
                LogUtils.loge(logTag, StringHelper.translate("") + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(logTag, StringHelper.translate(""));
            }

            @Override
            public void onVideoDownloadFailed() {
                // A failed video download is logged at error level but does not fail the load.
                LogUtils.loge(logTag, StringHelper.translate(""));
            }

            @Override
            public void onLpClosed() {
                LogUtils.logi(logTag, StringHelper.translate(""));
                // Landing-page close is the one SDK event here that reaches adListener, as a
                // close.
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
    }
}
