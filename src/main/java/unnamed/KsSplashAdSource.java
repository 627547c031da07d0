/*
 * Requests a splash screen ad through the KsAdSDK load manager, with loadSplashAd run through
 * runIfSdkReady. It then stores the ad and reports onAdLoaded. A load error or a null ad leads to
 * loadNext and then loadFailStat. showAd needs a stored ad and builds the splash view with a new
 * interaction listener. That listener maps show start to onAdShowed, click to onAdClicked, and
 * both show end and skip to onAdClosed. getResponseObject reads an AdTemplate field from the ad by
 * reflection and returns its first ad info.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.adcore.core.ErrorInfoAdListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;

public class KsSplashAdSource extends KuaishouBaseLoader {

    /**
     * Assigned only in onSplashScreenAdLoad when the ad is non-null; showAd does nothing while it
     * is null.
     */
    private KsSplashScreenAd splashAd;

    public KsSplashAdSource(Context context, AdSource sourceTag, PositionConfigBean.PositionConfigItem positionConfigItem,
                            AdRequestConfig adRequestConfig, AdListener listener, String sdkKey) {
        super(context, sourceTag, positionConfigItem, adRequestConfig, listener, sdkKey);
    }

    @Override
    protected void loadAd() {
        runIfSdkReady(this::loadSplashAd);
    }

    private void loadSplashAd() {
        KsAdSDK.getLoadManager().loadSplashScreenAd(buildScene().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(logTag, StringHelper.translate("") + code + StringHelper.translate("") + msg);
                loadNext();
                loadFailStat(code + StringHelper.translate("") + msg);
            }

            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                LogUtils.logi(logTag, StringHelper.translate("") + ksSplashScreenAd);
                // A null ad is handled the same way as a load error, including the order of
                // loadNext before loadFailStat.
                if (ksSplashScreenAd == null) {
                    loadNext();
                    loadFailStat(StringHelper.translate(""));
                    return;
                }
                splashAd = ksSplashScreenAd;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void showAd(Activity activity) {
        // If the ad, params or container is null, nothing is shown and no callback fires.
        if (splashAd != null && params != null && params.getAdContainer() != null) {
            showSplashView(activity, params.getAdContainer());
        }
    }

    private void showSplashView(Activity activity, ViewGroup adContainer) {
        // A new listener is built on each show and passed to getView, so the callbacks are tied to
        // the view created for this display.
        KsSplashScreenAd.SplashScreenAdInteractionListener mSplashScreenAdInteractionListener =
                new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public void onAdShowError(int code, String msg) {
                        LogUtils.logi(logTag, StringHelper.translate("") + code + StringHelper.translate("") + msg);
                        // Show failures reach adListener only when it implements
                        // ErrorInfoAdListener. A plain AdListener, or a null one, is not told.
                        if (adListener instanceof ErrorInfoAdListener) {
                            ((ErrorInfoAdListener) adListener).onAdShowFailed(new ErrorInfo(code, msg));
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        LogUtils.logi(logTag, StringHelper.translate(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShowStart() {
                        LogUtils.logi(logTag, StringHelper.translate(""));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onAdShowEnd() {
                        LogUtils.logi(logTag, StringHelper.translate(""));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    // Both a natural end and a skip map to onAdClosed, so the listener can't tell
                    // them apart.
                    @Override
                    public void onSkippedAd() {
                        LogUtils.logi(logTag, StringHelper.translate(""));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    // Download-tip dialog events are accepted but not forwarded.
                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }

                    @Override
                    public void onDownloadTipsDialogCancel() {

                    }
                };

        // If getView returns null, the container is left unchanged and no error is reported.
        View splashView = splashAd.getView(activity, mSplashScreenAdInteractionListener);
        if (splashView != null) {
            adContainer.addView(splashView);
        }
    }

    @Override
    public boolean isBiddable() {
        // Always true for this source.
        return true;
    }


    @Override
    protected Object getResponseObject() throws Throwable {
        // Same reflective read as the draw source: the name comes from StringHelper.translate, and
        // a missing field throws NoSuchFieldException to the caller.
        Field f = splashAd.getClass().getDeclaredField(StringHelper.translate(""));
        f.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) f.get(splashAd);
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            return adTemplate.adInfoList.get(0);
        }
        return null;
    }
}
