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
    protected void reportBiddingFail(AdLoader adLoader) {
        super.reportBiddingFail(adLoader);
        if (rewardVideoAd != null) {
            String price = getPriceText();
            HashMap<String, Object> priceInfoMap = buildReportMap(adLoader);
            LogUtils.logd(logTag, StringHelper.translate("") + getSource().getSourceType() + StringHelper.translate("") + positionId + StringHelper.translate("") + price + StringHelper.translate("") + priceInfoMap.toString());
            rewardVideoAd.biddingFail(price, priceInfoMap);
        }
    }

    @Override
    protected void showAd(Activity activity) {
        rewardVideoAd.show();
    }


    @Override
    protected void loadAd() {
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdClick() {
                LogUtils.logi(logTag, StringHelper.translate(""));
                if (listener != null) {
                    listener.onAdClicked();
                }

            }

            @Override
            public void onAdClose(float extraInfo) {
                LogUtils.logi(logTag, StringHelper.translate(""));
                if (listener != null) {
                    listener.onAdClosed();
                }

            }

            @Override
            public void onAdFailed(String message) {
                LogUtils.loge(logTag, StringHelper.translate("") + message);
                loadFailStat(message);
                loadNext();

            }

            @Override
            public void onAdLoaded() {
                LogUtils.logi(logTag, StringHelper.translate(""));
            }

            @Override
            public void onAdShow() {
                LogUtils.logi(logTag, StringHelper.translate(""));
                if (listener != null) {
                    listener.onAdShowed();
                }
                if (rewardVideoAd != null) {
                    LogUtils.logd(logTag, StringHelper.translate("") + getSource().getSourceType() + StringHelper.translate("") + positionId + StringHelper.translate("") + rewardVideoAd.getECPMLevel());
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
            }

            @Override
            public void onAdSkip(float extraInfo) {
                LogUtils.logi(logTag, StringHelper.translate(""));
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }

            @Override
            public void onRewardVerify(boolean verify) {
                LogUtils.logi(logTag, StringHelper.translate("") + verify);
                if (listener != null) {
                    listener.onRewardFinish();
                    if (verify) {
                        LogUtils.logi(logTag, StringHelper.translate(""));
                        listener.onStimulateSuccess();
                    }
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.loge(logTag, StringHelper.translate(""));
                loadFailStat(StringHelper.translate(""));
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(logTag, StringHelper.translate(""));
                if (isSpecialSource()) {
                    double realPrice = parsePrice(rewardVideoAd.getECPMLevel());
                    setEcpmPrice(realPrice);
                }
                if (listener != null) {
                    listener.onAdLoaded();
                }

            }

            @Override
            public void playCompletion() {
                LogUtils.logi(logTag, StringHelper.translate(""));
                if (listener != null) {
                    listener.onVideoFinish();
                }
            }
        }, false);
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.setUserId(getUserId());
        rewardVideoAd.setExtraInfo(getExtraInfo());
        rewardVideoAd.load();
    }

    @Override
    protected boolean supportsBidding() {
        return true;
    }

}
