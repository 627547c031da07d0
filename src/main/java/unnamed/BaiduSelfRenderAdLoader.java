/*
 * Loads one Baidu self-render feed ad through BaiduNativeManager, wraps the first response in a
 * BaiduNativeAd, and takes part in bidding when isSpecialSource is true. loadAd sizes the request
 * to the container width when it is known, and onNativeLoad stores the response and reports it as
 * loaded. showAd wraps the ad's listener so that a show reports a bidding win, and
 * notifyBiddingFail reports a loss. nativeResponse is the state these steps share.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 百度自渲染广告
 */
public class BaiduSelfRenderAdLoader extends PriceAdLoader {
    /**
     * Built once in the constructor with codeId and reused for every load.
     */
    private BaiduNativeManager baiduNativeManager;
    /**
     * The first response of the last successful load; while it is null, both bidding reports are
     * skipped.
     */
    private NativeResponse nativeResponse;
    public BaiduSelfRenderAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdRequestConfig adRequestConfig, AdListener adListener, String placementId) {
        super(context, adSource, positionConfigItem, adRequestConfig, adListener, placementId);
        baiduNativeManager = new BaiduNativeManager(context, this.codeId);
    }

    @Override
    protected void showAd(Activity activity) {
        // The wrapper is swapped in before showNativeAd, so the show event passes through it:
        // adListener hears it first, then the win is reported. If no ad has loaded, no listener is
        // set and showNativeAd still runs.
        if (nativeAdData != null){
            nativeAdData.setAdListener(new AdShowListener(adListener, null){
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isSpecialSource()){
                        if (nativeResponse != null){
                            LogUtils.logd(logTag, StringHelper.translate("") + getSource().getSourceType() + StringHelper.translate("") + codeId + StringHelper.translate("") + nativeResponse.getECPMLevel());
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                }
            });
        }
        showNativeAd();
    }

    @Override
    protected void loadAd() {
        RequestParameters.Builder builder = new RequestParameters.Builder();
        ViewGroup adContainer = null;
        if (params != null) {
            adContainer = params.getAdContainer();
        }
        // A width is sent only when it is positive. A container not yet laid out has width 0, so
        // the request goes without one; a laid-out container 1080 px wide requests width 1080.
        if (adContainer != null){
            int width = params != null ? adContainer.getWidth() : 0;
            if (width > 0){
                builder.setWidth(width);
            }
        }
        baiduNativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtils.logi(logTag, StringHelper.translate(""));
                // An empty result counts as a load failure, moves on to the next loader and stores
                // nothing.
                if (list == null || list.size() == 0){
                    loadFailStat(StringHelper.translate(""));
                    loadNext();
                    return;
                }
                // Only the first response is used; any others in the list are dropped.
                nativeResponse = list.get(0);
                if (isSpecialSource()){
                    double price = parsePrice(nativeResponse.getECPMLevel());
                    setBiddingPrice(price);
                }
                // Style type 37 also preloads the video material. That branch casts to
                // XAdNativeResponse, which throws ClassCastException for any other response class;
                // both branches build the same BaiduNativeAd.
                if (nativeResponse.getStyleType() == 37) {
                    LogUtils.logi(logTag, StringHelper.translate(""));
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    ((XAdNativeResponse)nativeResponse).preloadVideoMaterial();
                } else {
                    LogUtils.logi(logTag, StringHelper.translate(""));
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                }
                // Loaded is reported at once, without waiting for the video download, whose
                // callbacks below only log.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int code, String message) {
                // Both an SDK error and a no-fill build an error text from the code and message,
                // record it, and move on to the next loader.
                String error = code + StringHelper.translate("") + message;
                LogUtils.loge(logTag, StringHelper.translate("") + error);
                loadFailStat(error);
                loadNext();
            }

            @Override
            public void onNoAd(int code, String message) {
                String error = code + StringHelper.translate("") + message;
                LogUtils.loge(logTag, StringHelper.translate("") + error);
                loadFailStat(error);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(logTag, StringHelper.translate(""));
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.logi(logTag, StringHelper.translate(""));
            }

            @Override
            public void onLpClosed() {
                LogUtils.logi(logTag, StringHelper.translate(""));
            }
        });
    }

    @Override
    protected void notifyBiddingFail(AdLoader lossAd) {
        super.notifyBiddingFail(lossAd);
        // The loss is reported to the SDK, after the base handling, only if a response was ever
        // loaded.
        if (nativeResponse != null) {
            String eCPM = getPriceText();
            HashMap<String, Object> extra = buildReportMap(lossAd);
            LogUtils.logd(logTag, StringHelper.translate("") + getSource().getSourceType() + StringHelper.translate("") + codeId + StringHelper.translate("") + eCPM + StringHelper.translate("") + extra.toString());
            nativeResponse.biddingFail(eCPM, extra);
        }
    }
}
