/*
 * Loads one Baidu feed ad sized to the screen width at a 16:9 ratio and wraps the first response
 * in a BaiduNativeAd for display. For special sources, the response's eCPM level becomes this
 * loader's bidding price. On show, a listener reports bidding success back to the response, and
 * losing a bid reports the loss with a price and a report map. Every load failure records a stat
 * and calls loadNext to hand over to the next source.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ScreenUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 百度信息流广告
 */
public class BaiduNativeFeedLoader extends PriceAdLoader {

    /**
     * Built once in the constructor from codeId, which the superclass constructor has already
     * filled by then.
     */
    private final  BaiduNativeManager nativeManager;
    /**
     * Null until onNativeLoad succeeds; both bidding notifications are skipped while it is null.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeFeedLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, AdRequestConfig requestConfig, AdListener listener, String currentPosId) {
        super(context, adSource, configItem, requestConfig, listener, currentPosId);
        //构造广告位请求类
        nativeManager = new BaiduNativeManager(context, codeId, true);
    }

    @Override
    public boolean isBiddable() {
        // Always true, so this loader takes part in bidding for every source type.
        return true;
    }

    @Override
    protected void notifyBiddingFail(AdLoader loserAd) {
        // The superclass runs first; the loss is reported to the SDK only when a response was
        // actually loaded.
        super.notifyBiddingFail(loserAd);
        if(nativeResponse != null) {
            String priceText = getPriceText();
            HashMap map = buildReportMap(loserAd);
            LogUtils.logd(logTag, StringHelper.translate("")
                    + getSource().getSourceType() + StringHelper.translate("") + codeId + StringHelper.translate("") + priceText
                    + StringHelper.translate("") +map.toString());
            // Sends the same priceText and map that were just logged, so the log matches what the
            // SDK received.
            nativeResponse.biddingFail(priceText, map);
        }
    }

    @Override
    protected void showAd(Activity activity) {
        // Without a container there is nowhere to render, so the failure is logged, counted and
        // signalled with code -100 before returning.
        if(params == null || params.getAdContainer() == null) {
            LogUtils.loge(logTag, StringHelper.translate(""));
            showFailStat(StringHelper.translate(""));
            notifyShowFailed(-100, StringHelper.translate(""));
            return;
        }
        // nativeAdData stays null if no load succeeded; the listener is then not replaced, but
        // showNativeAd still runs.
        if(nativeAdData != null) {
            nativeAdData.setAdListener(new AdShowListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // Only special sources report a win, passing the response's own eCPM level as
                    // the winning price each time onAdShowed fires.
                    if(isSpecialSource()) {
                        if(nativeResponse != null) {
                            LogUtils.logd(logTag, StringHelper.translate("")
                                    + getSource().getSourceType() + StringHelper.translate("") + codeId + StringHelper.translate("")
                                    + nativeResponse.getECPMLevel());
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
        int width = ScreenUtils.getAppScreenWidth();
        // 1.7777778 is 16/9, so a 1080-pixel-wide screen gives 1080 / 1.7777778 = 607.5, truncated
        // to 607.
        int height = (int) (width / 1.7777778f);

        RequestParameters requestParameters = new RequestParameters.Builder().
                setWidth(width).
                setHeight(height).
                build();

        //设置信息流广告监听
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int reasonCode, String message) {
                // The reason code and SDK message are joined into one text that is used for both
                // the log and the failure stat.
                String msg = reasonCode + StringHelper.translate("") + message;
                LogUtils.loge(logTag, StringHelper.translate("") + msg);
                loadFailStat(msg);
                loadNext();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtils.logi(logTag, StringHelper.translate(""));
                // An empty or null list counts as a load failure, the same as onNativeFail.
                if(list == null || list.size() == 0) {
                    loadFailStat(StringHelper.translate(""));
                    loadNext();
                    return;
                }
                // Only the first response is used; any others are ignored.
                nativeResponse = list.get(0);
                if(isSpecialSource()) {
                    // parsePrice turns the eCPM level text into the price used for bidding.
                    double price = parsePrice(nativeResponse.getECPMLevel());
                    setBiddingPrice(price);
                }
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                // The cast expects the SDK to return an XAdNativeResponse; video material is
                // preloaded before onAdLoaded is signalled.
                XAdNativeResponse response = (XAdNativeResponse) nativeResponse;
                response.preloadVideoMaterial();
                if(adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAd(int reasonCode, String message) {
                // No fill is handled exactly like onNativeFail: log, stat, then move on to the
                // next source.
                String msg = reasonCode + StringHelper.translate("") + message;
                LogUtils.loge(logTag, StringHelper.translate("") + msg);
                loadFailStat(msg);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                // The video download, download failure and landing-page close callbacks only log
                // and do not change the load state.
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
}
