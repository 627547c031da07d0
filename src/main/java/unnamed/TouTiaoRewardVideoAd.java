/*
 * Loads and shows a rewarded video through the TTAdSdk native loader and passes its callbacks on
 * to the shared AdListener. loadAd requests a video with the slot from buildAdSlot. On error it
 * moves on with loadNext and records the failure. On success it stores the ad, attaches a download
 * listener, builds the interaction listener and reports onAdLoaded. showAd later reattaches that
 * listener, starts an AdViewWatcher watch on adCacheKey and plays the video; onAdShow or
 * onVideoError ends that watch, and the bidding hooks get a token from the SDK and read extra JSON
 * from the loaded ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.telmeno.core.adcore.ad.controller.AdPlaybackTracker;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdViewWatcher;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.adcore.core.ErrorInfoAdListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONObject;

public class TouTiaoRewardVideoAd extends BaseAdLoader {

    /**
     * Built from a translated prefix, the position type and this object's hash code, which ties
     * the watch key to this loader object.
     */
    private String adCacheKey;
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Kept so showAd can attach it again right before playing.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;
    /**
     * A single-entry list handed to AdViewWatcher.startWatch together with adCacheKey.
     */
    private ArrayList<String> cacheKeys;

    public TouTiaoRewardVideoAd(Context context, AdSource adSource,
                               PositionConfigBean.PositionConfigItem positionConfigItem, AdRequestConfig adRequestConfig,
                               AdListener adListener, String placementId) {
        super(context, adSource, positionConfigItem, adRequestConfig, adListener, placementId);
        adCacheKey = StringHelper.translate("") +  positionConfigItem.getAdPositionType() + this.hashCode();
        cacheKeys = new ArrayList<>();
        cacheKeys.add(StringHelper.translate(""));
    }

    @Override
    protected void loadAd() {
        // getRequestToken also calls buildAdSlot, so the slot used for bidding and the slot used
        // for loading come from the same builder.
        createTtAdNative().loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(logTag, TouTiaoRewardVideoAd.this.toString() + StringHelper.translate("") + adSource.getSourceType() + StringHelper.translate("") + codeId + StringHelper.translate("") + code + StringHelper.translate("") +message);
                // Passes control to the next source, then records the failure with the code and
                // message joined.
                loadNext();
                loadFailStat(code + StringHelper.translate("") + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                LogUtils.logi(logTag, TouTiaoRewardVideoAd.this.toString() + StringHelper.translate("") + adSource.getSourceType() + StringHelper.translate("") + codeId);
                rewardVideoAd = ttRewardVideoAd;
                // Request ids are taken from the ad's media extra info before any interaction
                // callback can fire.
                applyRequestIds(rewardVideoAd.getMediaExtraInfo());
                rewardVideoAd.setDownloadListener(new AdDownloadListener(TouTiaoRewardVideoAd.this));
                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.logi(logTag, StringHelper.translate("") + adSource.getSourceType() + StringHelper.translate("") + codeId);

                        // endWatch closes the watch opened in showAd and reports whether the ad
                        // was shown with a view; that result and the same-resource check on the
                        // request id are both stored on adInfoHolder.
                        boolean showWithView = AdViewWatcher.getInstance().endWatch(adCacheKey);
                        adInfoHolder.setIsShowWithView(showWithView);
                        boolean isSameResource = AdViewWatcher.getInstance().isSameResource(StringHelper.translate(""), adInfoHolder.getCsjRequestId());
                        adInfoHolder.setIsSameResource(isSameResource);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // An empty tag is passed when params is null.
                        AdPlaybackTracker.getInstance(context).onAdShow(params != null ? params.getExtraTag() : "");

                    }
                    @Override
                    public void onAdClose() {
                        LogUtils.logi(logTag, TouTiaoRewardVideoAd.this.toString() + StringHelper.translate(""));
                        if (adListener != null) {
                            // onRewardFinish fires before onAdClosed; both, and the click-same
                            // flag, are skipped when no listener is set.
                            adListener.onRewardFinish();
                            adInfoHolder.setIsCilckSame(AdViewWatcher.getInstance().isClickSame());
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(logTag, TouTiaoRewardVideoAd.this.toString() + StringHelper.translate(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        AdPlaybackTracker.getInstance(context).onVideoComplete();
                    }

                    @Override
                    public void onVideoError() {
                        // Ends the watch started in showAd so it does not stay open after a failed
                        // playback; playback is still marked complete, then the failure is
                        // recorded and reported with code -500.
                        AdViewWatcher.getInstance().endWatch(adCacheKey);
                        LogUtils.logi(logTag, TouTiaoRewardVideoAd.this.toString() + StringHelper.translate("") + adSource.getSourceType() + StringHelper.translate("") + codeId);
                        AdPlaybackTracker.getInstance(context).onVideoComplete();
                        showFailStat(StringHelper.translate(""));
                        notifyShowFailed(-500, StringHelper.translate(""));
                    }
                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

                    }

                    @Override
                    public void onSkippedVideo() {
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(logTag, StringHelper.translate(""));
                        if (adListener != null) {
                            adInfoHolder.setIsCilckSame(AdViewWatcher.getInstance().isClickSame());
                            adListener.onAdClicked();
                        }
                    }


                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        LogUtils.logi(logTag, StringHelper.translate(""));
                        if (adListener != null && rewardVerify) {
                            adListener.onStimulateSuccess();
                        }
                    }
                };
                // Attached here and again in showAd, so this listener is in place whichever call
                // runs last.
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        });
    }


    /**
     * Listeners that implement ErrorInfoAdListener get the code and message wrapped in an
     * ErrorInfo, others get the no-argument callback, and nothing happens without a listener.
     */
    private void notifyShowFailed(int code, String msg) {
        if (adListener != null) {
            if (adListener instanceof ErrorInfoAdListener) {
                ((ErrorInfoAdListener)adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else  {
                adListener.onAdShowFailed();
            }
        }
    }
    @Override
    protected void showAd(Activity activity) {
        // Does nothing before a successful load or without an activity, so no watch is started in
        // those cases.
        if (rewardVideoAd != null && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            AdViewWatcher.getInstance().startWatch(adCacheKey, cacheKeys);
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }

    @Override
    protected JSONObject getExtraJson() throws Throwable {
        // Reads a declared field of the loaded ad and calls a no-argument method on its value,
        // returning the result as JSON. It throws if rewardVideoAd is null, if the field or method
        // is missing or if the result is not a JSONObject, so callers must handle Throwable.
        Field adField = rewardVideoAd.getClass().getDeclaredField(StringHelper.translate(""));
        adField.setAccessible(true);
        Object adPrice = adField.get(rewardVideoAd);
        Method getBiddingExtra = adPrice.getClass().getDeclaredMethod(StringHelper.translate(""));
        JSONObject extraJsonObject = (JSONObject) getBiddingExtra.invoke(adPrice);
        return extraJsonObject;
    }

    @Override
    protected String getRequestToken() {
        // Builds a fresh slot and asks the SDK for a bidding token, so no loaded ad is needed.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
        return token;
    }

    @Override
    protected boolean isVideoAd() {
        // Tells the base class that this loader serves a video ad.
        return true;
    }

}
