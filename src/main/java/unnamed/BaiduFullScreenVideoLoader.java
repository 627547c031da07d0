/*
 * Loads and shows a Baidu full-screen video ad for this loader's code id and relays the SDK's
 * events to adListener. loadAd builds the ad and starts loading, and onVideoDownloadSuccess sets
 * the bidding price and reports the ad as loaded. showAd then plays it; onAdShow reports a bidding
 * win, and notifyBiddingFail reports a loss. Every SDK failure is recorded with loadFailStat and
 * handed on with loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;

public class BaiduFullScreenVideoLoader extends PriceAdLoader {
    /**
     * Null until loadAd runs, and showAd uses it without a check, so a show must follow a load or
     * it throws NullPointerException.
     */
    private FullScreenVideoAd fullScreenAd;

    public BaiduFullScreenVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdRequestConfig requestConfig, AdListener adListener, String positionId) {
        super(context, adSource, positionConfigItem, requestConfig, adListener, positionId);
    }

    @Override
    protected void notifyBiddingFail(AdLoader adDefeatedByLoader) {
        // The base handling runs first; the SDK hears of the loss only if an ad was ever built,
        // with this loader's price text and a report map built from the loader passed in.
        super.notifyBiddingFail(adDefeatedByLoader);
        if (fullScreenAd != null) {
            String priceText = getPriceText();
            HashMap reportMap = buildReportMap(adDefeatedByLoader);
            LogUtils.logd(logTag, StringHelper.translate("") + getSource().getSourceType() + StringHelper.translate("") + this.codeId
                    + StringHelper.translate("") + priceText + StringHelper.translate("") + reportMap.toString());
            fullScreenAd.biddingFail(priceText, reportMap);
        }
    }

    @Override
    protected void showAd(Activity activity) {
        fullScreenAd.show();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected void loadAd() {
        fullScreenAd = new FullScreenVideoAd(context, codeId, new FullScreenVideoAd.FullScreenVideoAdListener() {

            @Override
            public void onAdClick() {
                LogUtils.logi(logTag, StringHelper.translate(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClose(float v) {
                LogUtils.logi(logTag, StringHelper.translate(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdFailed(String errorReason) {
                // On a load failure the reason is logged and recorded, then the request moves to
                // the next loader.
                LogUtils.loge(logTag, StringHelper.translate("") + errorReason);
                loadFailStat(errorReason);
                loadNext();
            }

            @Override
            public void onAdLoaded() {
                // This only logs; adListener hears onAdLoaded later, once the video has
                // downloaded.
                LogUtils.logi(logTag, StringHelper.translate(""));
            }

            @Override
            public void onAdShow() {
                LogUtils.logi(logTag, StringHelper.translate(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // For a special source the win is reported at show time, with the same ECPM level
                // the bidding price was parsed from after the download.
                if (isSpecialSource() && fullScreenAd != null) {
                    LogUtils.logd(logTag, StringHelper.translate("") + getSource().getSourceType() +
                            StringHelper.translate("") + codeId + StringHelper.translate("") + fullScreenAd.getECPMLevel());
                    fullScreenAd.biddingSuccess(fullScreenAd.getECPMLevel());
                }
            }

            @Override
            public void onAdSkip(float v) {
                LogUtils.logi(logTag, StringHelper.translate(""));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.loge(logTag, StringHelper.translate(""));
                // A failed video download counts as a load failure and also moves on to the next
                // loader, like onAdFailed.
                loadFailStat(StringHelper.translate(""));
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(logTag, StringHelper.translate(""));
                if (isSpecialSource()) {
                    // The price is set before adListener.onAdLoaded, so it is already in place
                    // when the listener learns of the load.
                    double price = parsePrice(fullScreenAd.getECPMLevel());
                    setBiddingPrice(price);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void playCompletion() {
                LogUtils.logi(logTag, StringHelper.translate(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }
        }, false);
        // The listener goes into the constructor, so every callback is wired before loading
        // begins.
        fullScreenAd.load();
    }
}
