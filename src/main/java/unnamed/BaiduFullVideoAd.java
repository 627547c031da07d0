/*
 * Loads and shows a Baidu full-screen video ad through the SDK's RewardVideoAd and passes its
 * callbacks on to the shared AdListener. loadAd builds the SDK object with an anonymous listener,
 * stores it in rewardVideoAd, sets it up and starts the load. From then on the callbacks drive the
 * flow. A finished video download reports the ad as loaded, and for special sources sets the
 * bidding price first. A load or download failure records a stat and calls loadNext. A show
 * reports a bidding win for special sources. showAd and notifyBiddingFail both use rewardVideoAd,
 * which only loadAd sets.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;

public class BaiduFullVideoAd extends PriceAdLoader {
    /**
     * Null until loadAd runs. notifyBiddingFail checks for null, but showAd uses it directly, so
     * showAd may only be called after loadAd.
     */
    private RewardVideoAd rewardVideoAd;

    public BaiduFullVideoAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdRequestConfig adRequestConfig, AdListener adListener, String positionId) {
        super(context, adSource, positionConfigItem, adRequestConfig, adListener, positionId);
    }

    @Override
    protected void notifyBiddingFail(AdLoader adLoader) {
        // Runs the base handling first. Then, only when an SDK ad exists, tells the SDK the
        // auction was lost, passing this loader's price text and a report map built from the
        // loader given as the argument.
        super.notifyBiddingFail(adLoader);
        if (this.rewardVideoAd != null) {
            String priceText = getPriceText();
            HashMap<String, Object> buildReportMap = buildReportMap(adLoader);
            LogUtils.logd(this.logTag, StringHelper.translate("") + getSource().getSourceType() + StringHelper.translate("") + this.positionId + StringHelper.translate("") + priceText + StringHelper.translate("") + buildReportMap.toString());
            this.rewardVideoAd.biddingFail(priceText, buildReportMap);
        }
    }

    @Override
    protected void showAd(Activity activity) {
        this.rewardVideoAd.show();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reports the full-video type even though the SDK object is a RewardVideoAd.
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected void loadAd() {
        // Every callback refers back to this loader through BaiduFullVideoAd.this. The final false
        // is passed to the SDK as given.
        RewardVideoAd rewardVideoAd = new RewardVideoAd(this.context, this.codeId, new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onAdClick() {
                LogUtils.logi(BaiduFullVideoAd.this.logTag, StringHelper.translate(""));
                if (BaiduFullVideoAd.this.adListener != null) {
                    BaiduFullVideoAd.this.adListener.onAdClicked();
                }
            }

            @Override
            public void onAdFailed(String message) {
                LogUtils.loge(BaiduFullVideoAd.this.logTag, StringHelper.translate("") + message);
                // The failure is recorded before loadNext is called, so the stat belongs to this
                // source before control passes on.
                BaiduFullVideoAd.this.loadFailStat(message);
                BaiduFullVideoAd.this.loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(BaiduFullVideoAd.this.logTag, StringHelper.translate(""));
                // The loaded signal is tied to the video download, not to onAdLoaded, so listeners
                // only hear of an ad whose video is ready. For a special source, the price is
                // parsed from the SDK's ECPM level and set before onAdLoaded fires, so the price
                // is already in place when listeners react.
                if (BaiduFullVideoAd.this.isSpecialSource()) {
                    BaiduFullVideoAd ad = BaiduFullVideoAd.this;
                    BaiduFullVideoAd.this.setBiddingPrice(ad.parsePrice(ad.rewardVideoAd.getECPMLevel()));
                }
                if (BaiduFullVideoAd.this.adListener != null) {
                    BaiduFullVideoAd.this.adListener.onAdLoaded();
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
            }

            @Override
            public void onAdShow() {
                LogUtils.logi(BaiduFullVideoAd.this.logTag, StringHelper.translate(""));
                if (BaiduFullVideoAd.this.adListener != null) {
                    BaiduFullVideoAd.this.adListener.onAdShowed();
                }
                // For a special source, the win is reported to the SDK at show time, using the
                // ad's own ECPM level as the price.
                if (BaiduFullVideoAd.this.isSpecialSource() && BaiduFullVideoAd.this.rewardVideoAd != null) {
                    LogUtils.logd(BaiduFullVideoAd.this.logTag, StringHelper.translate("") + BaiduFullVideoAd.this.getSource().getSourceType() + StringHelper.translate("") + BaiduFullVideoAd.this.positionId + StringHelper.translate("") + BaiduFullVideoAd.this.rewardVideoAd.getECPMLevel());
                    BaiduFullVideoAd.this.rewardVideoAd.biddingSuccess(BaiduFullVideoAd.this.rewardVideoAd.getECPMLevel());
                }
            }

            @Override
            public void onAdClose(float f) {
                LogUtils.logi(BaiduFullVideoAd.this.logTag, StringHelper.translate(""));
                if (BaiduFullVideoAd.this.adListener != null) {
                    BaiduFullVideoAd.this.adListener.onAdClosed();
                }
            }

            @Override
            public void playCompletion() {
                LogUtils.logi(BaiduFullVideoAd.this.logTag, StringHelper.translate(""));
                if (BaiduFullVideoAd.this.adListener != null) {
                    BaiduFullVideoAd.this.adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.loge(BaiduFullVideoAd.this.logTag, StringHelper.translate(""));
                // A video download failure is handled like onAdFailed: a stat, then loadNext.
                BaiduFullVideoAd.this.loadFailStat(StringHelper.translate(""));
                BaiduFullVideoAd.this.loadNext();
            }

            @Override
            public void onAdSkip(float f) {
                LogUtils.logi(BaiduFullVideoAd.this.logTag, StringHelper.translate(""));
                if (BaiduFullVideoAd.this.adListener != null) {
                    BaiduFullVideoAd.this.adListener.onSkippedVideo();
                }
            }

            @Override
            public void onAdLoaded() {
                // Only logs; the loaded signal waits for onVideoDownloadSuccess.
                LogUtils.logi(BaiduFullVideoAd.this.logTag, StringHelper.translate(""));
            }
        }, false);
        // The field is assigned before load() because callbacks such as onVideoDownloadSuccess and
        // onAdShow read rewardVideoAd.
        this.rewardVideoAd = rewardVideoAd;
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The user id and extra info are set before load() so that they are in place when the
        // request starts.
        this.rewardVideoAd.setUserId(getUserId());
        this.rewardVideoAd.setExtraInfo(getMediaExtra());
        this.rewardVideoAd.load();
    }
}
