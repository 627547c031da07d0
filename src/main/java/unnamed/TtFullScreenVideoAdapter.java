/*
 * Loads and shows a full-screen video ad through TTAdSdk for the mediation loader it extends.
 * buildFullScreenVideoAdSlot assembles the request, and the same builder serves both
 * getRequestToken for bidding and loadAd, attaching bidResponse once it is set. On load, the ad is
 * stored and request ids are read from its media extra info. An interaction listener then forwards
 * show, click, close, completion and skip events to adListener and AdPlaybackTracker. showAd
 * reattaches the listeners and plays the ad, and getExtraJson pulls the ad info by reflection.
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
import com.telmeno.core.adcore.ad.controller.AdPlaybackTracker;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class TtFullScreenVideoAdapter extends BaseAdLoader {

    /**
     * Set only in onFullScreenVideoAdLoad; showAd does nothing while it is null.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Built at load time and reattached by showAd before each show.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
    public TtFullScreenVideoAdapter(Context context, AdSource ownSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdRequestConfig adRequestConfig, AdListener adListener,String positionId) {
        super(context, ownSource, positionConfigItem, adRequestConfig, adListener,positionId);
    }


    private AdSlot buildFullScreenVideoAdSlot() {

        // Fixed 500 by 500 express size, deep links allowed and vertical orientation; codeId comes
        // from the base loader.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        // With an empty bidResponse the slot is a plain request; otherwise withBid attaches the
        // bid response to it.
        if(!TextUtils.isEmpty(bidResponse)){
            builder.withBid(bidResponse);
        }
        // The base loader applies further settings to the builder before the slot is built.
        applyPrimeConfig(builder);
        AdSlot s_slot = builder.build();
        return s_slot;

    }

    @Override
    protected String getRequestToken() {
        // Builds a fresh slot on each call and passes true and 8 to the SDK as they stand.
        return TTAdSdk.getAdManager().getBiddingToken(buildFullScreenVideoAdSlot(),true,8);
    }

    @Override
    protected void showAd(Activity p_activity) {

        if(fullScreenAd != null && p_activity != null){
            // Sets a new AdDownloadListener on each show, replacing the one set at load.
            fullScreenAd.setDownloadListener(new AdDownloadListener(this));
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shows with the GAME_GIFT_BONUS scene and a null third argument.
            fullScreenAd.showFullScreenVideoAd(p_activity,TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildFullScreenVideoAdSlot();
        TTAdNative mTTAdNative = createTtAdNative();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Logs position id, code id and the SDK error, then moves to the next source and
                // records the failure.
                LogUtils.loge(logTag,toString() + StringHelper.translate("") + positionId + StringHelper.translate("")
                        + codeId + StringHelper.translate("") + code + StringHelper.translate("") + message);

                loadNext();
                loadFailStat( code + StringHelper.translate("")+message);
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.logi(logTag,toString() +StringHelper.translate(""));
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                LogUtils.logi(logTag,toString() +StringHelper.translate("")+positionId+StringHelper.translate("")+codeId);

                fullScreenAd = ttFullScreenVideoAd;

                // Reads request ids out of the ad's media extra info before the listeners are
                // attached.
                applyRequestIds(fullScreenAd.getMediaExtraInfo());

                fullScreenAd.setDownloadListener(new AdDownloadListener(TtFullScreenVideoAdapter.this));

                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                        LogUtils.logi(logTag,StringHelper.translate("")+positionId+StringHelper.translate("")+codeId);
                        if(adListener != null){
                            adListener.onAdShowed();
                        }

                        // The tag falls back to an empty string when params is null.
                        AdPlaybackTracker.getInstance(context)
                                .onAdShow(params != null ? params.getExtraTag() : "");

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(logTag,StringHelper.translate(""));
                        if(adListener != null){
                            adListener.onAdClicked();
                        }

                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.logi(logTag,StringHelper.translate(""));
                        if(adListener != null){
                            // Closing reports onRewardFinish before onAdClosed on every close,
                            // including after a skipped video.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(logTag,StringHelper.translate(""));

                        if(adListener != null){
                            adListener.onVideoFinish();
                        }
                        // Completion is recorded in AdPlaybackTracker whether or not adListener is
                        // set.
                        AdPlaybackTracker.getInstance(context)
                                .onVideoComplete();

                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logi(logTag,StringHelper.translate(""));
                        if(adListener != null){
                            adListener.onSkippedVideo();
                        }

                    }
                };
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);

                if(adListener != null){
                    adListener.onAdLoaded();
                }

            }

            // This overload, which receives the ad, is left empty; the no-argument
            // onFullScreenVideoCached above only logs.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
            }

        });
    }

    /**
     * 通过反射获取广告信息,但是不是一个稳定可靠的方法
     */
    @Override
    protected JSONObject getExtraJson() throws Throwable {
        // Reads a private field of the ad object by name, then calls a declared no-argument method
        // on that field's value to get the ad info JSON; a missing field or method throws to the
        // caller.
        Field mTTFullScreenVideoAdField = fullScreenAd.getClass().getDeclaredField(StringHelper.translate(""));
        mTTFullScreenVideoAdField.setAccessible(true);
        Object mTTAdDislike = mTTFullScreenVideoAdField.get(fullScreenAd);
        Class mTTFullScreenVideoAdClass = mTTAdDislike.getClass();
        Method mTTFullScreenVideoAdClass_getAdInfo =
                mTTFullScreenVideoAdClass.getDeclaredMethod(StringHelper.translate(""));
        return  (JSONObject)mTTFullScreenVideoAdClass_getAdInfo.invoke(mTTAdDislike);
    }

    @Override
    protected boolean isCacheable() {
        // Reports that a loaded full-screen ad may be cached.
        return true;
    }
}
