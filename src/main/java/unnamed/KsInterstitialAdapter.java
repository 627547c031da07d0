/*
 * Loads and shows one interstitial ad through KsAdSDK for the mediation loader it extends. loadAd
 * goes through runIfSdkReady, then asks the SDK's load manager using the scene from buildScene. On
 * an error or an empty result it hands off to loadNext and records a load-failure stat. On success
 * it keeps the first ad and an interaction listener that forwards click, dismiss, skip and show
 * events to adListener. showAd acts only after a successful load has set interstitialAd, and
 * getResponseObject reads the ad's template by reflection to expose its first AdInfo.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手插屏广告适配器
 */

public class KsInterstitialAdapter extends KuaishouBaseLoader {

    /**
     * First ad of the last successful load; null until then, which makes showAd do nothing.
     */
    private KsInterstitialAd interstitialAd;
    /**
     * Kept so showAd can reattach the same listener before each show.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;
    public KsInterstitialAdapter(Context p_context, AdSource ownSource, PositionConfigBean.PositionConfigItem s_sdk, AdRequestConfig p_config, AdListener adListener,String requestId) {
        super(p_context, ownSource, s_sdk, p_config, adListener,requestId);
    }

    @Override
    protected void loadAd() {

        // Hands loadInterstitial to runIfSdkReady from the base loader instead of calling it at
        // once.
        runIfSdkReady(this::loadInterstitial);
    }

    private void loadInterstitial(){
        KsAdSDK.getLoadManager().loadInterstitialAd(buildScene().build(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(logTag,StringHelper.translate("") + code + StringHelper.translate("") +  msg);

                // Moves on to the next source, then records the code and message as the failure
                // reason.
                loadNext();
                loadFailStat( code + StringHelper.translate("")+msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
                LogUtils.logi(logTag,StringHelper.translate("") + adNumber);
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                LogUtils.logi(logTag,StringHelper.translate("") + list);

                // A null or empty list is treated as a failed load, handled the same way as
                // onError.
                if(list == null || list.size() == 0){
                    loadNext();
                    loadFailStat(StringHelper.translate(""));
                }
                else{
                    // Only the first ad is kept; any others in the list are ignored.
                    interstitialAd = list.get(0);
                    interactionListener = new KsInterstitialAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            LogUtils.logi(logTag,StringHelper.translate(""));
                            if(adListener != null){
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onPageDismiss() {

                            // Page dismissal, not the onAdClosed callback below, is what reports
                            // the close to adListener.
                            LogUtils.logi(logTag,StringHelper.translate(""));
                            if(adListener != null){
                                adListener.onAdClosed();
                            }


                        }

                        @Override
                        public void onVideoPlayError(int code, int extra) {
                            LogUtils.logi(logTag,StringHelper.translate("") + code + StringHelper.translate("") + extra);

                        }

                        @Override
                        public void onVideoPlayStart() {
                            LogUtils.logi(logTag,StringHelper.translate(""));

                        }

                        @Override
                        public void onVideoPlayEnd() {
                            LogUtils.logi(logTag,StringHelper.translate(""));

                        }

                        @Override
                        public void onSkippedAd() {
                            LogUtils.logi(logTag,StringHelper.translate(""));

                            if(adListener != null){
                                adListener.onSkippedVideo();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            LogUtils.logi(logTag,StringHelper.translate(""));

                            if(adListener != null){
                                adListener.onAdShowed();
                            }

                        }

                        @Override
                        public void onAdClosed() {
                            LogUtils.logi(logTag,StringHelper.translate(""));
                        }
                    };
                    // The listener is attached here at load time and again in showAd.
                    interstitialAd.setAdInteractionListener(interactionListener);
                    if(adListener != null){
                        // onAdLoaded fires only after the ad and its listener are in place, so a
                        // show started from this callback finds both set.
                        adListener.onAdLoaded();
                    }
                }

            }
        });
    }

    @Override
    protected void showAd(Activity p_activity) {

        if(interstitialAd != null && p_activity != null){
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                    .build();
            interstitialAd.setAdInteractionListener(interactionListener);
            // 0 leaves the SDK default; 1 gives setVideoSoundEnable(false), and any other value,
            // e.g. 2, gives setVideoSoundEnable(true).
            if(videoSoundMode != 0){
                config.setVideoSoundEnable(!(videoSoundMode == 1));
            }
            interstitialAd.showInterstitialAd(p_activity,config);
        }
    }
    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    protected Object getResponseObject() throws Throwable {

        // Reads a private field of the SDK ad object by its declared name; if the field is absent
        // the exception goes to the caller through the throws clause.
        Field template = interstitialAd.getClass().getDeclaredField(StringHelper.translate(""));
        template.setAccessible(true);
        AdTemplate mAdTemplate = (AdTemplate) template.get(interstitialAd);
        AdInfo rewardVideoAd = null;
        // Returns null when the template is missing or its adInfoList is empty; otherwise the
        // first AdInfo in that list.
        if(null != mAdTemplate && mAdTemplate.adInfoList.size() > 0){
            rewardVideoAd = mAdTemplate.adInfoList.get(0);
        }
        return rewardVideoAd;
    }

    @Override
    public boolean isBiddable() {
        return true;
    }
}
