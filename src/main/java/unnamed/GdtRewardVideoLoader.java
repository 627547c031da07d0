/*
 * Loads and shows one GDT rewarded video per instance and turns the SDK's RewardVideoADListener
 * callbacks into the AdListener's load, show, click, reward, finish and close events. loadAd
 * builds the listener, creates the RewardVideoAD and starts loading. onADLoad records the bid
 * price and request id before it announces the load. showAd starts an AdViewWatcher watch under
 * this instance's key, and onADShow ends it and records whether the same view and the same
 * resource were seen. An error after the load counts as a show failure; before it, as a load
 * failure handed on through loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdViewWatcher;
import com.telmeno.core.base.utils.log.LogUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class GdtRewardVideoLoader extends GdtBaseLoader {
    /**
     * Set by the first onADLoad and never reset. It decides whether onError reports a show failure
     * or a load failure.
     */
    private boolean loaded = false;
    /**
     * Set just before showAD, so a second showAd call on this instance only logs.
     */
    private boolean shown = false;
    /**
     * Includes hashCode so that two instances at the same position type watch under different
     * keys: type 5 with hash 123 gives the prefix followed by 5123.
     */
    private String cacheKey;
    private ArrayList<String> cacheTags;
    private RewardVideoAD rewardVideoAd;

    public GdtRewardVideoLoader(Context ctx, AdSource adSourceBean, PositionConfigBean.PositionConfigItem positionConfigItem,
                               AdRequestConfig requestConfig, AdListener adLoaderListener, String positionId) {
        super(ctx, adSourceBean, positionConfigItem, requestConfig, adLoaderListener, positionId);
        // positionConfigItem is dereferenced here, so this loader needs a non-null item.
        cacheKey = StringHelper.translate("") + positionConfigItem.getAdPositionType() + hashCode();
        // These four tags go to AdViewWatcher.startWatch each time the ad shows.
        cacheTags = new ArrayList<>();
        cacheTags.add(StringHelper.translate(""));
        cacheTags.add(StringHelper.translate(""));
        cacheTags.add(StringHelper.translate(""));
        cacheTags.add(StringHelper.translate(""));
    }

    @Override
    protected void onBidSuccess() {
        // Nothing is sent before loadAd has created the ad; winPrice is this loader's own price in
        // fen, from reportPrice.
        if(rewardVideoAd != null) {
            rewardVideoAd.sendWinNotification(winPrice);
        }
    }

    @Override
    protected void showAd(final Activity ctx) {
        if(shown) {
            LogUtils.logw(null, StringHelper.translate(""));
            return;
        }
        // Without a created ad nothing happens. An ad the SDK reports as already shown is only
        // logged, and shown stays false.
        if(rewardVideoAd != null) {
            boolean isValid = !rewardVideoAd.hasShown();
            if (isValid) {
                shown = true;
                // The watch starts before showAD so that onADShow's endWatch has a watch to close.
                AdViewWatcher.getInstance().startWatch(cacheKey, cacheTags);
                rewardVideoAd.showAD();
            } else {
                LogUtils.logw(null, StringHelper.translate(""));
            }
        }
    }
    @Override
    protected void loadAd() {
        // The listener is built first because RewardVideoAD takes it at construction. Its
        // callbacks read rewardVideoAd, which is assigned before loadAD starts.
        final RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                LogUtils.logd(logTag, GdtRewardVideoLoader.this.toString()+ StringHelper.translate("") + codeId+ StringHelper.translate("") + positionId);
                // Repeated load callbacks are ignored, so the price, the request id and onAdLoaded
                // go out once.
                if (loaded) {
                    return;
                }
                loaded = true;
                // The price is set before onAdLoaded, so the bidding price is already in place
                // when listeners hear of the load.
                reportPrice(rewardVideoAd.getECPM() , rewardVideoAd.getECPMLevel());
                setRequestId(rewardVideoAd.getExtraInfo());
                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {
                LogUtils.logd(logTag,GdtRewardVideoLoader.this.toString()+ StringHelper.translate(""));

            }

            @Override
            public void onADShow() {
                // 广告展示
                LogUtils.logd(logTag, GdtRewardVideoLoader.this.toString() + StringHelper.translate("") + codeId+ StringHelper.translate("") + positionId);
                // Closes the watch opened in showAd; its result is stored as whether the ad showed
                // with the same view.
                boolean sameView = AdViewWatcher.getInstance().endWatch(cacheKey);
                adInfoHolder.setIsShowWithView(sameView);
                // 判断广告资源共享
                AdViewWatcher adShareManager = AdViewWatcher.getInstance();
                // Uses the placement request id stored by setRequestId in onADLoad.
                boolean isSameResource = adShareManager.isSameResource(StringHelper.translate(""),adInfoHolder.getPlacementRequestId());
                adInfoHolder.setIsSameResource(isSameResource);
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADExpose() {
                LogUtils.logd(logTag,GdtRewardVideoLoader.this.toString()+ StringHelper.translate("") + codeId+ StringHelper.translate("") + positionId);

            }

            @Override
            public void onReward(Map<String, Object> map) {
                LogUtils.logd(logTag, GdtRewardVideoLoader.this.toString() + StringHelper.translate(""));
                // The reward map's value is only logged; onStimulateSuccess is sent whatever it
                // holds.
                Object value = map.get(StringHelper.translate(""));
                LogUtils.logd(logTag, GdtRewardVideoLoader.this.toString() + value);
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onADClick() {
                LogUtils.logd(logTag, StringHelper.translate(""));
                if (adListener != null) {
                    // The click-same flag is recorded before onAdClicked so the click event
                    // carries it; with no listener, neither happens.
                    if (AdViewWatcher.getInstance().isClickSame()) {
                        adInfoHolder.setIsCilckSame(true);
                    } else {
                        adInfoHolder.setIsCilckSame(false);
                    }
                    adListener.onAdClicked();
                }

            }

            @Override
            public void onVideoComplete() {
                LogUtils.logd(logTag, GdtRewardVideoLoader.this.toString() + StringHelper.translate(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onADClose() {
                LogUtils.logd(logTag, GdtRewardVideoLoader.this.toString() + StringHelper.translate(""));
                if (adListener != null) {
                    // onRewardFinish goes out before onAdClosed, and the click-same flag is
                    // refreshed between the two.
                    adListener.onRewardFinish();
                    if (AdViewWatcher.getInstance().isClickSame()) {
                        adInfoHolder.setIsCilckSame(true);
                    } else {
                        adInfoHolder.setIsCilckSame(false);
                    }
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onError(AdError adError) {
                // 500 and an empty message are defaults for a null error, but a null error only
                // reaches the log below.
                int err = 500;
                String message = "";
                if(adError != null) {
                    err = adError.getErrorCode();
                    message = adError.getErrorMsg();
                }
                LogUtils.logd(logTag, GdtRewardVideoLoader.this.toString() + StringHelper.translate("") + codeId+ StringHelper.translate("") + positionId + StringHelper.translate("") + (adError != null ? adError.getErrorMsg() : ""));
                if(adError != null) {
                    // After a load, an error is a show failure: the watch from showAd is closed,
                    // showFailStat records the message and the listener hears the code and
                    // message.
                    if (loaded) {
                        AdViewWatcher.getInstance().endWatch(cacheKey);
                        String msg = adError.getErrorCode() + StringHelper.translate("") + adError.getErrorMsg();
                        showFailStat(msg);
                        notifyShowFailed(err, message);
                    } else {
                        // Before a load, a zero price with type 3 is logged, loadFailStat records
                        // the message and loadNext passes the request on.
                        reportEvent("", 0, 3);
                        String msg = adError.getErrorCode() + StringHelper.translate("") + adError.getErrorMsg();
                        loadFailStat(msg);
                        loadNext();
                    }
                }
            }
        };
        // topActivity may be null; createRewardVideoAd then uses the context instead.
        rewardVideoAd = createRewardVideoAd(topActivity, codeId, rewardVideoADListener,volumeOn);
        rewardVideoAd.loadAD();
    }

    @Override
    protected void onBidFailure(String winnerSource, int winECPM) {
        if (rewardVideoAd != null) {
            LogUtils.logd(logTag, StringHelper.translate("")+ getSource().getSourceType() + StringHelper.translate("")+ positionId + StringHelper.translate("")+
                    winnerSource  + StringHelper.translate("")+ winECPM);
            // Sends the winner's fen price and source type to the SDK; nothing is sent if loadAd
            // never created the ad.
            rewardVideoAd.sendLossNotification(winECPM, 1, winnerSource);
        }
    }
    /**
     * These overrides mark the ad as a video that needs an activity and may be cached after it
     * loads.
     */
    @Override
    protected boolean isVideoAd() {
        return true;
    }

    @Override
    public boolean hasActivity() {
        return true;
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    protected JSONObject getExtraJson() throws Throwable {
        RewardVideoAD rewardVideo = rewardVideoAd;
        // Walks from the SDK ad through three of its internal fields down to the ad's JSON. A null
        // at any step throws from getClass, which fillAdInfo catches.
        Object adLoader = ReflectUtils.getFieldValue(rewardVideo,rewardVideo.getClass().getSuperclass().getSuperclass(),StringHelper.translate(""));
        Object adResponse = ReflectUtils.getFieldValue(adLoader, adLoader.getClass(), StringHelper.translate(""));
        Object gdtAdResponse = ReflectUtils.getFieldValue(adResponse, adResponse.getClass(), StringHelper.translate(""));
        JSONObject adJSON = (JSONObject) ReflectUtils.getFieldValue(gdtAdResponse, gdtAdResponse.getClass().getSuperclass(),StringHelper.translate(""));
        return adJSON;
    }
}
