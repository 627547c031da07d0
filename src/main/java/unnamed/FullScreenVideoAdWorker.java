/*
 * Loads and shows a full-screen video ad through the ad SDK, working as one loader type inside the
 * shared loader base. loadAd asks the SDK for an ad. On success it keeps the ad, records its
 * request ids and builds an interaction listener that forwards clicks, closes, completion, skips
 * and shows to adListener and the playback tracker. showAd later reattaches that listener and a
 * download listener before displaying the ad on the given activity. The base class also gets a
 * bidding token built from the same ad slot, extra JSON read from the loaded ad and a flag saying
 * these ads are not cached.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 全屏视频
 **/
public class FullScreenVideoAdWorker extends BaseAdLoader {

    private TTFullScreenVideoAd fullScreenAd;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdWorker(Context context, AdSource sourceTag, PositionConfigBean.PositionConfigItem positionConfigItem,
                                   com.telmeno.core.adcore.core.AdRequestConfig adRequestParams, com.telmeno.core.adcore.core.AdListener adListener, String positionId) {
        super(context, sourceTag, positionConfigItem, adRequestParams, adListener, positionId);
    }

    @Override
    protected String getRequestToken() {
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        // The token is built from the same slot that loadAd requests, so bid and load describe the
        // same placement.
        return ttAdManager.getBiddingToken(buildAdSlot(), true, 8);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (null != fullScreenAd) {
            fullScreenAd = null;
        }
    }

    @Override
    protected void showAd(Activity destActivity) {
        // Showing is a silent no-op until an ad has loaded or when no activity is given.
        if (fullScreenAd == null || destActivity == null) {
            return;
        }
        // Listeners are set again on every show, because the ad object may have been shown before,
        // and showing needs the listener built at load time.
        fullScreenAd.setDownloadListener(new AdDownloadListener(this));
        fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
        fullScreenAd.showFullScreenVideoAd(destActivity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected void loadAd() {
        TTAdNative mTTAdNative = createTtAdNative();
        AdSlot adSlot = buildAdSlot();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(logTag, this.toString() + StringHelper.translate("") + codeId + StringHelper.translate("") + positionId + StringHelper.translate("") + code
                        + StringHelper.translate("") + message);
                // The next source is tried before the failure is recorded, so the fallback is not
                // held up by the report.
                loadNext();
                loadFailStat(code + StringHelper.translate("") + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                LogUtils.logi(logTag, this.toString() + StringHelper.translate("") + codeId + StringHelper.translate("") + positionId);
                fullScreenAd = ttFullScreenVideoAd;
                // Request ids are taken from the media extra info of the newly loaded ad before
                // any listener can report on it.
                applyRequestIds(fullScreenAd.getMediaExtraInfo());
                fullScreenAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdWorker.this));
                // Kept in a field rather than only set here, so showAd can attach it again later.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(logTag, StringHelper.translate(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.logi(logTag, StringHelper.translate(""));
                        if (adListener != null) {
                            // A close is reported as reward finished and then as closed, in that
                            // order, for every close.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(logTag, StringHelper.translate(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // The tracker is told about completion even when there is no adListener.
                        com.telmeno.core.adcore.ad.controller.AdPlaybackTracker.getInstance(context).onVideoComplete();
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logi(logTag, StringHelper.translate(""));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(logTag, StringHelper.translate("") + codeId + StringHelper.translate("") + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // A missing request config falls back to an empty tag instead of failing.
                        com.telmeno.core.adcore.ad.controller.AdPlaybackTracker.getInstance(context).onAdShow(params != null ? params.getExtraTag() : "");
                    }

                };
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.logi(logTag, this.toString() + StringHelper.translate(""));
            }
        });
    }

    @Override
    protected JSONObject getExtraJson() throws Throwable {
        // Reads a private field of the loaded ad by reflection and calls a no-argument method on
        // its value. Any missing member, access failure or unloaded ad is thrown to the caller as
        // a Throwable.
        Field cacheField = fullScreenAd.getClass().getDeclaredField(StringHelper.translate(""));
        cacheField.setAccessible(true);
        Object cacheValue = cacheField.get(fullScreenAd);
        Method method = cacheValue.getClass().getDeclaredMethod(StringHelper.translate(""));
        return (JSONObject) method.invoke(cacheValue);
    }

    @Override
    protected boolean isCacheable() {
        return false;
    }
}
