package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.telmeno.core.adcore.ad.controller.AdPlayTracker;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdViewWatcher;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.adcore.core.ErrorAwareAdRequestConfig;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONObject;

public class TouTiaoRewardVideoAd extends BaseAdLoader {

    private String adCacheKey;
    private TTRewardVideoAd rewardVideoAd;
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;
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
    protected void loadTtAd() {
        getTtAdNative().loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.loge(logTag, TouTiaoRewardVideoAd.this.toString() + StringHelper.translate("") + sourceName + StringHelper.translate("") + placementId + StringHelper.translate("") + i + StringHelper.translate("") +s);
                finishLoad();
                recordFailure(i + StringHelper.translate("") + s);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                LogUtils.logi(logTag, TouTiaoRewardVideoAd.this.toString() + StringHelper.translate("") + sourceName + StringHelper.translate("") + placementId);
                rewardVideoAd = ttRewardVideoAd;
                applyRequestIds(rewardVideoAd.getMediaExtraInfo());
                rewardVideoAd.setDownloadListener(new AdDownloadListener(TouTiaoRewardVideoAd.this));
                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.logi(logTag, StringHelper.translate("") + sourceName + StringHelper.translate("") + placementId);

                        boolean showWithView = AdViewWatcher.getInstance().endWatch(adCacheKey);
                        adData.setIsShowWithView(showWithView);
                        boolean isSameResource = AdViewWatcher.getInstance().isSameResource(StringHelper.translate(""), adData.getCsjRequestId());
                        adData.setIsSameResource(isSameResource);
                        if (requestConfig != null) {
                            requestConfig.onAdShowed();
                        }
                        AdPlayTracker.get(appContext).start(adListener != null ? adListener.getAdTag() : "");

                    }
                    @Override
                    public void onAdClose() {
                        LogUtils.logi(logTag, TouTiaoRewardVideoAd.this.toString() + StringHelper.translate(""));
                        if (requestConfig != null) {
                            requestConfig.onRewardFinish();
                            adData.setIsCilckSame(AdViewWatcher.getInstance().isClickSame());
                            requestConfig.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(logTag, TouTiaoRewardVideoAd.this.toString() + StringHelper.translate(""));
                        if (requestConfig != null) {
                            requestConfig.onVideoFinish();
                        }
                        AdPlayTracker.get(appContext).stop();
                    }

                    @Override
                    public void onVideoError() {
                        AdViewWatcher.getInstance().endWatch(adCacheKey);
                        LogUtils.logi(logTag, TouTiaoRewardVideoAd.this.toString() + StringHelper.translate("") + sourceName + StringHelper.translate("") + placementId);
                        AdPlayTracker.get(appContext).stop();
                        reportShowError(StringHelper.translate(""));
                        notifyShowFailed(-500, StringHelper.translate(""));
                    }
                    @Override
                    public void onRewardArrived(boolean b, int i, Bundle bundle) {

                    }

                    @Override
                    public void onSkippedVideo() {
                        if (requestConfig != null) {
                            requestConfig.onSkippedVideo();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(logTag, StringHelper.translate(""));
                        if (requestConfig != null) {
                            adData.setIsCilckSame(AdViewWatcher.getInstance().isClickSame());
                            requestConfig.onAdClicked();
                        }
                    }


                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
                        LogUtils.logi(logTag, StringHelper.translate(""));
                        if (requestConfig != null && b) {
                            requestConfig.onStimulateSuccess();
                        }
                    }
                };
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
                if (requestConfig != null) {
                    requestConfig.onAdLoaded();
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


    private void notifyShowFailed(int code, String msg) {
        if (requestConfig != null) {
            if (requestConfig instanceof ErrorAwareAdRequestConfig) {
                ((ErrorAwareAdRequestConfig)requestConfig).onAdShowFailed(new ErrorInfo(code, msg));
            } else  {
                requestConfig.onAdShowFailed();
            }
        }
    }
    @Override
    protected void showAd(Activity activity) {
        if (rewardVideoAd != null && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            AdViewWatcher.getInstance().startWatch(adCacheKey, cacheKeys);
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }

    @Override
    protected JSONObject getBiddingExtra() throws Throwable {
        Field adField = rewardVideoAd.getClass().getDeclaredField(StringHelper.translate(""));
        adField.setAccessible(true);
        Object adPrice = adField.get(rewardVideoAd);
        Method getBiddingExtra = adPrice.getClass().getDeclaredMethod(StringHelper.translate(""));
        JSONObject extraJsonObject = (JSONObject) getBiddingExtra.invoke(adPrice);
        return extraJsonObject;
    }

    @Override
    protected String getRequestToken() {
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
        return token;
    }

    @Override
    protected boolean isVideoAd() {
        return true;
    }

}
