/*
 * Loads and shows Baidu rewarded video ads inside the price-aware loader chain. loadAd creates the
 * SDK ad with a listener that turns SDK callbacks into AdListener events and load or failure
 * statistics; on a load or video-download failure it moves on with loadNext. The ad counts as
 * loaded only when its video has downloaded, and that is when special sources take their bidding
 * price from the ad's ECPM level. Bidding results are reported back to the SDK: success when the
 * ad shows, failure when another loader wins. showAd uses the ad built by loadAd, so it must run
 * after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;

/**
 * 百度激励视频加载器
 */
public class BaiduRewardVideoAd extends PriceAdLoader {
    private RewardVideoAd rewardVideoAd;

    public BaiduRewardVideoAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdRequestConfig requestConfig, AdListener adListener, String adKey) {
        super(context, adSource, positionConfigItem, requestConfig, adListener, adKey);
    }

    @Override
    protected void notifyBiddingFail(AdLoader adLoader) {
        super.notifyBiddingFail(adLoader);
        if (rewardVideoAd != null) {
            String price = getPriceText();
            // The report map is built from the winning loader, and it is sent to the SDK together
            // with this loader's price text.
            HashMap<String, Object> priceInfoMap = buildReportMap(adLoader);
            LogUtils.logd(logTag, StringHelper.translate("") + getSource().getSourceType() + StringHelper.translate("") + positionId + StringHelper.translate("") + price + StringHelper.translate("") + priceInfoMap.toString());
            rewardVideoAd.biddingFail(price, priceInfoMap);
        }
    }

    @Override
    protected void showAd(Activity activity) {
        // Relies on loadAd having run; rewardVideoAd is null before that.
        rewardVideoAd.show();
    }


    @Override
    protected void loadAd() {
        rewardVideoAd = new RewardVideoAd(context, codeId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdClick() {
                LogUtils.logi(logTag, StringHelper.translate(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }

            }

            @Override
            public void onAdClose(float extraInfo) {
                LogUtils.logi(logTag, StringHelper.translate(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }

            }

            @Override
            public void onAdFailed(String message) {
                LogUtils.loge(logTag, StringHelper.translate("") + message);
                // Failure statistics are recorded before loadNext so the stat belongs to this
                // loader before the chain continues.
                loadFailStat(message);
                loadNext();

            }

            @Override
            public void onAdLoaded() {
                // Only logs; the load is reported to the listener later, in
                // onVideoDownloadSuccess.
                LogUtils.logi(logTag, StringHelper.translate(""));
            }

            @Override
            public void onAdShow() {
                LogUtils.logi(logTag, StringHelper.translate(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // For special sources, showing the ad reports a bidding win to the SDK with the
                // ad's own ECPM level as the price.
                if (isSpecialSource() && rewardVideoAd != null) {
                    LogUtils.logd(logTag, StringHelper.translate("") + getSource().getSourceType() + StringHelper.translate("") + positionId + StringHelper.translate("") + rewardVideoAd.getECPMLevel());
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
            }

            @Override
            public void onAdSkip(float extraInfo) {
                LogUtils.logi(logTag, StringHelper.translate(""));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onRewardVerify(boolean verify) {
                LogUtils.logi(logTag, StringHelper.translate("") + verify);
                if (adListener != null) {
                    // onRewardFinish fires on every verify callback, while onStimulateSuccess
                    // fires only when verify is true.
                    adListener.onRewardFinish();
                    if (verify) {
                        LogUtils.logi(logTag, StringHelper.translate(""));
                        adListener.onStimulateSuccess();
                    }
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.loge(logTag, StringHelper.translate(""));
                // A failed video download is handled like a load failure: stats are recorded and
                // the next loader is tried.
                loadFailStat(StringHelper.translate(""));
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(logTag, StringHelper.translate(""));
                // The bidding price is set before onAdLoaded so listeners see the parsed price
                // when they are told the ad is ready.
                if (isSpecialSource()) {
                    double realPrice = parsePrice(rewardVideoAd.getECPMLevel());
                    setBiddingPrice(realPrice);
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
        // The download confirmation policy, user id and extra info are set after construction and
        // before load, so the request carries them.
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.setUserId(getUserId());
        rewardVideoAd.setExtraInfo(getMediaExtra());
        rewardVideoAd.load();
    }

    @Override
    public boolean isBiddable() {
        return true;
    }

}
