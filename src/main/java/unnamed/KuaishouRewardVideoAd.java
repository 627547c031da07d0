/*
 * Loads and shows Kuaishou rewarded video ads through the Kuaishou base loader. loadAd waits until
 * the SDK is ready, then requests one ad and keeps the first non-null result in ksRewardAd. showAd
 * attaches a listener that maps SDK callbacks to AdListener events. It also brackets playback with
 * an AdViewWatcher watch under a key unique to this loader: the watch starts just before the video
 * is shown and ends when it starts or fails. getResponseObject reads the SDK ad's internal info by
 * reflection, so it needs a loaded ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdViewWatcher;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.adcore.core.ErrorInfoAdListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class KuaishouRewardVideoAd extends KuaishouBaseLoader {
    private KsRewardVideoAd ksRewardAd;
    private ArrayList<String> cacheKeyList;
    private String adCacheKey;
    public KuaishouRewardVideoAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdRequestConfig requestConfig, AdListener adListener, String adKey) {
        super(context, adSource, positionConfigItem, requestConfig, adListener, adKey);
        // The key ends with this object's hashCode, so two loaders for the same position type use
        // separate watches.
        adCacheKey = StringHelper.translate("") + positionConfigItem.getAdPositionType()+ hashCode();
        cacheKeyList = new ArrayList<String>();
        cacheKeyList.add(StringHelper.translate(""));
    }

    private void loadRewardAd() {
        KsLoadManager.RewardVideoAdListener adListener = new KsLoadManager.RewardVideoAdListener() {

            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(logTag, StringHelper.translate("") + code + StringHelper.translate("") + msg);
                // Here loadNext runs before the failure stat is recorded, the reverse of the
                // empty-result branch order in Baidu's loader.
                loadNext();
                loadFailStat(code + StringHelper.translate("") + msg);

            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                LogUtils.loge(logTag, StringHelper.translate(""));
                // A null or empty list, or a null first entry, is treated as a failed load; only
                // the first ad is kept when there are several.
                if (list == null || list.size() == 0 || list.get(0) == null) {
                    loadNext();
                    loadFailStat(StringHelper.translate(""));
                    return;
                }
                ksRewardAd = list.get(0);
                if (KuaishouRewardVideoAd.this.adListener != null) {
                    KuaishouRewardVideoAd.this.adListener.onAdLoaded();
                }
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {

            }
        };
        KsAdSDK.getLoadManager().loadRewardVideoAd(buildScene().build(), adListener);
    }

    protected void notifyShowFailed(int code, String message) {
        if (adListener != null) {
            // Listeners that accept error details get the code and message; plain listeners only
            // learn that the show failed.
            if (adListener instanceof ErrorInfoAdListener) {
                ((ErrorInfoAdListener) adListener).onAdShowFailed(new ErrorInfo(code, message));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    @Override
    protected void showAd(Activity activity) {
        // Returns silently when there is no usable ad or no activity; no show-failure event is
        // sent in that case.
        if (ksRewardAd == null || !ksRewardAd.isAdEnable() || activity == null) {
            return;
        }
        KsRewardVideoAd.RewardAdInteractionListener interactionListener = new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                LogUtils.logi(logTag, StringHelper.translate(""));
                if (adListener != null) {
                    // Before forwarding the click, the AdViewWatcher's click-same result is saved
                    // in the ad info holder.
                    adInfoHolder.setIsCilckSame(AdViewWatcher.getInstance().isClickSame());
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onExtraRewardVerify(@KsExtraRewardType int type) {
                LogUtils.logi(logTag, StringHelper.translate("") + type);
                // Only type 1 is forwarded as an extra reward, and only to listeners that
                // implement ErrorInfoAdListener; other types are logged and dropped.
                if (type == 1) {
                    if (adListener != null && adListener instanceof ErrorInfoAdListener) {
                        ((ErrorInfoAdListener) adListener).onAdExtraReward(new ExtraRewardInfo());
                    }
                } else {
                    LogUtils.logw(logTag, StringHelper.translate("") + type + StringHelper.translate(""));
                }
            }

            @Override
            public void onPageDismiss() {
                LogUtils.logi(logTag, StringHelper.translate(""));
                if (adListener != null) {
                    adInfoHolder.setIsCilckSame(AdViewWatcher.getInstance().isClickSame());
                    // Closing the page is reported as reward finished, then closed, in that order.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRewardStepVerify(int taskType, int currentTaskStatus) {

            }

            @Override
            public void onRewardVerify() {
                LogUtils.logi(logTag, StringHelper.translate(""));
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onVideoPlayEnd() {
                LogUtils.logi(logTag, StringHelper.translate(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                // The watch is ended before the failure is reported so it does not stay open after
                // a failed play.
                AdViewWatcher.getInstance().endWatch(adCacheKey);
                LogUtils.logi(logTag, StringHelper.translate("") + code + StringHelper.translate("") + extra);
                showFailStat(code + StringHelper.translate("") + extra);
                notifyShowFailed(code, StringHelper.translate("") + extra);
            }

            @Override
            public void onVideoPlayStart() {
                LogUtils.logi(logTag, StringHelper.translate(""));
                // endWatch's result is stored as whether the ad was shown with a view, then the
                // show is forwarded.
                boolean isShown = AdViewWatcher.getInstance().endWatch(adCacheKey);
                adInfoHolder.setIsShowWithView(isShown);
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onVideoSkipToEnd(long duration) {
                LogUtils.logi(logTag, StringHelper.translate(""));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }
        };
        ksRewardAd.setRewardAdInteractionListener(interactionListener);
        KsVideoPlayConfig.Builder playConfigBuilder = new KsVideoPlayConfig.Builder();
        KsVideoPlayConfig config = playConfigBuilder.showLandscape(false).build();
        // A sound mode of 0 leaves the SDK default; 1 turns sound off and any other value turns it
        // on.
        if (videoSoundMode != 0) {
            config.setVideoSoundEnable(videoSoundMode != 1);
        }
        // The watch must start before showRewardVideoAd because the start and error callbacks end
        // it by the same key.
        AdViewWatcher.getInstance().startWatch(adCacheKey, cacheKeyList);
        ksRewardAd.showRewardVideoAd(activity, config);
    }

    @Override
    protected Object getResponseObject() throws Throwable{
        // The field is looked up by name on the ad's runtime class; a null ad or a missing field
        // throws, as the method's throws clause allows.
        Field adInfoField = ksRewardAd.getClass().getDeclaredField(StringHelper.translate(""));
        adInfoField.setAccessible(true);
        return  (AdInfo) adInfoField.get(ksRewardAd);
    }

    @Override
    protected void loadAd() {
        // Defers the request through runIfSdkReady instead of calling the SDK directly.
        runIfSdkReady(this::loadRewardAd);
    }


    @Override
    public boolean isBiddable() {
        return true;
    }

    @Override
    public boolean isBiddingSupported() {
        return true;
    }

}
