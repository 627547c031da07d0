/*
 * Loads and shows a TTAdSdk full-screen video ad through BaseAdLoader, reported as
 * AdSourceType.REWARD_VIDEO and as a video ad. buildRewardVideoAdSlot makes the slot used for both
 * the bidding token and the load. On arrival the ad is stored in fullScreenAd, request ids are
 * taken from its media extra info, and an interaction listener is built. That listener maps click,
 * close, show, completion and skip to adListener and AdPlaybackTracker. showAd reattaches it
 * before display.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 激励视频
 */
public class RewardVideoAdapter extends BaseAdLoader {

    /**
     * Set in the load callback. showAd does nothing while it is null.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Built in the load callback and kept so showAd can attach it again before display.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public RewardVideoAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem, AdRequestConfig adRequestConfig, AdListener adListener, String sceneId) {
        super(context, adSource, adPosItem, adRequestConfig, adListener, sceneId);
    }

    private AdSlot buildRewardVideoAdSlot() {
        // The request is a vertical slot with a 500x500 express size and deep links enabled.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        // A non-empty bidResponse makes this a bid-based load. Prime settings are applied
        // afterwards on the same builder.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.withBid(bidResponse);
        }
        applyPrimeConfig(builder);
        return builder.build();
    }

    @Override
    protected String getRequestToken() {
        // Token for the same slot the load uses, with true and 8 passed through unchanged.
        return TTAdSdk.getAdManager().getBiddingToken(buildRewardVideoAdSlot(), true, 8);
    }

    @Override
    protected void showAd(Activity activity) {
        // Both a loaded ad and an activity are required. Otherwise the call is silently ignored.
        if (fullScreenAd != null && activity != null) {
            fullScreenAd.setDownloadListener(new AdDownloadListener(this));
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // The ad is shown with the GAME_GIFT_BONUS scene and a null scene name.
            fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildRewardVideoAdSlot();
        createTtAdNative().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Inside the anonymous listener, an unqualified toString() resolves to the
                // listener object, not the adapter.
                LogUtils.loge(logTag, toString() + StringHelper.translate("") + getSource().getSourceType() + StringHelper.translate("") + codeId
                        + StringHelper.translate("") + code + StringHelper.translate("") + message);
                // The next source is tried first, then the code and message are recorded as the
                // failure.
                loadNext();
                loadFailStat(code + StringHelper.translate("") + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtils.logi(logTag, toString() + StringHelper.translate("") + getSource().getSourceType() + StringHelper.translate("") + codeId);
                fullScreenAd = ad;
                // Request ids are extracted from the ad before any listener is attached.
                applyRequestIds(fullScreenAd.getMediaExtraInfo());
                // A download listener is set here and a fresh one again in showAd.
                fullScreenAd.setDownloadListener(new AdDownloadListener(RewardVideoAdapter.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdVideoBarClick() {
                        //广告的下载bar点击回调
                        LogUtils.logi(logTag, StringHelper.translate(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        //广告关闭回调
                        LogUtils.logi(logTag, StringHelper.translate(""));
                        // Every close reports onRewardFinish and then onAdClosed, whether the
                        // video completed or was skipped.
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        //广告的展示回调
                        LogUtils.logi(logTag, StringHelper.translate("") + getSource().getSourceType() + StringHelper.translate("") + codeId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // The tracker receives the extra tag from params, or an empty string when
                        // params is null.
                        com.telmeno.core.adcore.ad.controller.AdPlaybackTracker.getInstance(context).onAdShow(params != null ? params.getExtraTag() : "");
                    }

                    @Override
                    public void onVideoComplete() {
                        //视频播放完成回调
                        LogUtils.logi(logTag, StringHelper.translate(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        com.telmeno.core.adcore.ad.controller.AdPlaybackTracker.getInstance(context).onVideoComplete();
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logi(logTag, StringHelper.translate(""));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }

                };
                // The listener is attached at load time as well as in showAd.
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }

            @Override
            public void onFullScreenVideoCached() {
                //视频缓存成功后的回调
                LogUtils.logi(logTag, toString() + StringHelper.translate(""));
            }

        });
    }

    @Override
    protected JSONObject getExtraJson() throws Throwable {
        // Unlike the feed adapter, the private field is looked up on fullScreenAd's own class. A
        // declared no-argument method on the held object supplies the JSONObject. This requires a
        // loaded ad.
        Field extraInfoHolderField = fullScreenAd.getClass().getDeclaredField(StringHelper.translate(""));
        extraInfoHolderField.setAccessible(true);
        Object extraInfoHolder = extraInfoHolderField.get(fullScreenAd);
        Method extraInfoMethod = extraInfoHolder.getClass().getDeclaredMethod(StringHelper.translate(""));
        return (JSONObject) extraInfoMethod.invoke(extraInfoHolder);
    }


    @Override
    protected boolean isVideoAd() {
        return true;
    }
}
