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
public class BaiduNativeAd3 extends PriceAdLoader {
    private BaiduNativeManager baiduNativeManager;
    private NativeResponse nativeResponse;
    public BaiduNativeAd3(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdRequestConfig adRequestConfig, AdListener adListener, String placementId) {
        super(context, adSource, positionConfigItem, adRequestConfig, adListener, placementId);
        baiduNativeManager = new BaiduNativeManager(context, this.placementId);
    }

    @Override
    protected void showAd(Activity activity) {
        if (adContent != null){
            adContent.setAdListener(new AdShowListener(requestConfig, null){
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isSpecialSource()){
                        if (nativeResponse != null){
                            LogUtils.logd(logTag, StringHelper.translate("") + getAdSource().getSourceType() + StringHelper.translate("") + placementId + StringHelper.translate("") + nativeResponse.getECPMLevel());
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                }
            });
        }
        notifyShowAd();
    }

    @Override
    protected void loadAd() {
        RequestParameters.Builder builder = new RequestParameters.Builder();
        ViewGroup adContainer = null;
        if (adListener != null) {
            adContainer = adListener.getAdContainer();
        }
        if (adContainer != null){
            int width = adListener != null ? adContainer.getWidth() : 0;
            if (width > 0){
                builder.setWidth(width);
            }
        }
        baiduNativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtils.logi(logTag, StringHelper.translate(""));
                if (list == null || list.size() == 0){
                    recordFailure(StringHelper.translate(""));
                    finishLoad();
                    return;
                }
                nativeResponse = list.get(0);
                if (isSpecialSource()){
                    double price = parsePrice(nativeResponse.getECPMLevel());
                    updatePrice(price);
                }
                if (nativeResponse.getStyleType() == 37) {
                    LogUtils.logi(logTag, StringHelper.translate(""));
                    adContent = new BaiduNativeAdWrapper(context, nativeResponse, requestConfig);
                    ((XAdNativeResponse)nativeResponse).preloadVideoMaterial();
                } else {
                    LogUtils.logi(logTag, StringHelper.translate(""));
                    adContent = new BaiduNativeAd2(nativeResponse, requestConfig);
                }
                if (requestConfig != null) {
                    requestConfig.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                String error = i + StringHelper.translate("") + s;
                LogUtils.loge(logTag, StringHelper.translate("") + error);
                recordFailure(error);
                finishLoad();
            }

            @Override
            public void onNoAd(int i, String s) {
                String error = i + StringHelper.translate("") + s;
                LogUtils.loge(logTag, StringHelper.translate("") + error);
                recordFailure(error);
                finishLoad();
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
    protected void reportBiddingFail(AdLoader lossAd) {
        super.reportBiddingFail(lossAd);
        if (nativeResponse != null) {
            String eCPM = getPriceText();
            HashMap<String, Object> extra = buildReportMap(lossAd);
            LogUtils.logd(logTag, StringHelper.translate("") + getAdSource().getSourceType() + StringHelper.translate("") + placementId + StringHelper.translate("") + eCPM + StringHelper.translate("") + extra.toString());
            nativeResponse.biddingFail(eCPM, extra);
        }
    }
}
