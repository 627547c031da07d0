/*
 * Asks the Kuaishou SDK for a full-screen video ad and keeps the first ad of the result in
 * fullScreenAd, the only state shared between loading and showing. A load error and an empty
 * result take the same path: loadNext, then loadFailStat. On success the AdListener hears
 * onAdLoaded. showAd plays the kept ad in portrait and turns the SDK's play callbacks into
 * AdListener events. The loader declares itself biddable and cacheable, and it reads the ad's
 * AdInfo through reflection for getResponseObject.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoLoader extends KuaishouBaseLoader {
    /**
     * Null until a load succeeds, and set only in onFullScreenVideoAdLoad; showAd and
     * getResponseObject both read it.
     */
    private KsFullScreenVideoAd fullScreenAd;


    public KsFullScreenVideoLoader(Context context, AdSource source,
                                   PositionConfigBean.PositionConfigItem positionConfigItem, AdRequestConfig adRequestConfig,
                                   AdListener adListener, String positionId) {
        super(context, source, positionConfigItem, adRequestConfig, adListener, positionId);
    }

    @Override
    protected void loadAd() {
        // The request is handed to the base class's runIfSdkReady instead of being made here, so
        // loadFullScreenVideoAd runs only when that method calls it.
        runIfSdkReady(KsFullScreenVideoLoader.this::loadFullScreenVideoAd);
    }

    private void loadFullScreenVideoAd() {
        // The scene's settings come from the base class's buildScene builder.
        KsScene scene = buildScene().build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(logTag, StringHelper.translate("") + code + StringHelper.translate("") + msg);
                // loadNext runs before loadFailStat, so the next candidate starts before this
                // failure is reported. The int code and the message are joined into one string for
                // the report.
                loadNext();
                loadFailStat(code + StringHelper.translate("") + msg);
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                LogUtils.loge(logTag, StringHelper.translate(""));
                // A null list, an empty list and a null first element all count as no fill, and
                // each takes the same path as an SDK error.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    //广告填充失败
                    loadNext();
                    loadFailStat(StringHelper.translate(""));
                    return;
                }
                // Only the first ad is kept, and any further ads in the list are ignored.
                fullScreenAd = list.get(0);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            // Left empty, so the outcome of a load is decided only by onError and
            // onFullScreenVideoAdLoad.
            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> result) {
            }
        });
    }

    @Override
    protected void showAd(Activity ctx) {
        // Nothing happens when no ad is loaded, when the ad reports isAdEnable false, or when no
        // activity is given, and the listener hears nothing in any of these cases.
        if (fullScreenAd != null && fullScreenAd.isAdEnable() && ctx != null) {

            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false) //视频播放期间，Activity是否为横屏方向。false，则显示为竖屏方向
                    .build();

            // The listener is set just before every show, so each call replaces the one set by the
            // previous show.
            fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    LogUtils.logi(logTag, StringHelper.translate(""));
                    if(adListener != null){
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    LogUtils.logi(logTag, StringHelper.translate(""));
                    if (adListener != null) {
                        // Closing the page always reports onRewardFinish and then onAdClosed,
                        // whether or not onSkippedVideo fired before it.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    LogUtils.logi(logTag, StringHelper.translate(""));
                    if (adListener != null) {
                        adListener.onSkippedVideo();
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
                    // Play errors are only logged, so the AdListener gets no failure event from a
                    // show.
                    LogUtils.logi(logTag, StringHelper.translate("") + code + StringHelper.translate("") + extra);
                }

                @Override
                public void onVideoPlayStart() {
                    LogUtils.logi(logTag, StringHelper.translate(""));
                    if (adListener != null) {
                        // The start of playback is the moment reported as the ad being shown.
                        adListener.onAdShowed();
                    }
                }
            });
            fullScreenAd.showFullScreenVideoAd(ctx, playConfig);
        }
    }

    @Override
    public boolean isBiddable() {
        // Both this flag and isCacheable are read by the base loader, and what they change is
        // decided there.
        return true;
    }

    @Override
    protected boolean isCacheable() {
        return true;
    }

    @Override
    protected Object getResponseObject() throws Throwable{
        // Looks the field up by the name that StringHelper.translate returns, opens it, and casts
        // its value to AdInfo. A missing field, a failed access or a value of another type is
        // thrown to the caller through the declared Throwable.
        Field f_adInfo = fullScreenAd.getClass().getDeclaredField(StringHelper.translate(""));
        f_adInfo.setAccessible(true);
        return (AdInfo) f_adInfo.get(fullScreenAd);
    }


}
