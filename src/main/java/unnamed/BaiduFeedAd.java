/*
 * Loads one Baidu feed ad for a position, wraps it for display and reports bidding results back to
 * the ad. loadAd requests ads through a manager built from codeId. On success it keeps the first
 * response in feedAd, sets a bidding price for special sources, wraps the response as nativeAdData
 * and notifies the listener. Empty results and errors record a failure stat and call loadNext.
 * feedAd is the state shared by showAd and notifyBiddingFail, so both depend on a successful load
 * having run first.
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

public class BaiduFeedAd extends PriceAdLoader {
    private final BaiduNativeManager nativeManager;
    /**
     * This is set only by a successful load and stays null before one, so both bidding reports
     * below do nothing until an ad exists.
     */
    private NativeResponse feedAd;

    public BaiduFeedAd(Context context, AdSource adDataBean, PositionConfigBean.PositionConfigItem positionConfigBean, AdRequestConfig requestConfig, AdListener listener, String sceneId) {
        super(context, adDataBean, positionConfigBean, requestConfig, listener, sceneId);
        nativeManager = new BaiduNativeManager(context, codeId);
    }

    @Override
    protected void notifyBiddingFail(AdLoader bidAd) {
        super.notifyBiddingFail(bidAd);
        // With no loaded ad there is nothing to report the loss to, so only the superclass
        // handling runs.
        if (feedAd != null){
            String myPrice = getPriceText();
            HashMap map = buildReportMap(bidAd);
            LogUtils.logd(logTag, StringHelper.translate("") + getSource().getSourceType() +
                    StringHelper.translate("") + positionId + StringHelper.translate("") + myPrice
                    + StringHelper.translate("") + map.toString());
            // The report carries this loader's own price text and a map built from the loader
            // passed in.
            feedAd.biddingFail(myPrice, map);
        }
    }

    @Override
    protected void showAd(Activity activity) {
        // Without loaded data no show hook is attached, but showNativeAd still runs.
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdShowListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // The win is reported only for special sources and only once the ad is shown,
                    // using the ad's own eCPM level as the price.
                    if (isSpecialSource() && feedAd != null) {
                        LogUtils.logd(logTag, StringHelper.translate("") + getSource().getSourceType() + StringHelper.translate("") + positionId + StringHelper.translate("") + feedAd.getECPMLevel());
                        feedAd.biddingSuccess(feedAd.getECPMLevel());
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
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtils.logi(logTag, StringHelper.translate(""));
                // A null or empty list is handled like the error callbacks: a failure stat is
                // recorded and control passes to loadNext.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringHelper.translate(""));
                    loadNext();
                    return;
                }
                // Only the first response is used; any others in the list are ignored.
                feedAd = list.get(0);
                if (isSpecialSource()) {
                    // parsePrice turns the eCPM level string into the numeric bidding price.
                    double price = parsePrice(feedAd.getECPMLevel());
                    setBiddingPrice(price);
                }
                nativeAdData = new BaiduNativeAd(context, feedAd, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAd(int errCode, String msg) {
                // The error text is the code, a fixed separator and then the message.
                String error = errCode + StringHelper.translate("") + msg;
                LogUtils.loge(logTag, StringHelper.translate("")+error);
                loadFailStat(error);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(logTag, StringHelper.translate(""));
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.loge(logTag, StringHelper.translate(""));
            }

            @Override
            public void onLpClosed() {
            }

            @Override
            public void onNativeFail(int errCode, String msg) {
                String error = errCode + StringHelper.translate("") + msg;
                LogUtils.loge(logTag, StringHelper.translate("")+error);
                loadFailStat(error);
                loadNext();
            }
        });
    }
}
