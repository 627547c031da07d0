/*
 * Requests a draw ad from the KsAdSDK load manager, with loadDrawAd run through runIfSdkReady. The
 * first ad returned is kept and its click and show events are relayed to adListener. On an SDK
 * error or an empty result the code calls loadNext and then loadFailStat. On success it stores
 * drawAd and interactionListener, then reports onAdLoaded. showAd works only after a successful
 * load, because it does nothing while drawAd is null. getResponseObject reads an AdTemplate field
 * from drawAd by reflection and returns the first entry of its adInfoList.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KsDrawAdSource extends KuaishouBaseLoader {

    /**
     * Assigned only in onDrawAdLoad when the first list element is non-null; showAd does nothing
     * while it is null.
     */
    private KsDrawAd drawAd;
    /**
     * Kept so showAd can set the same listener on the ad again before adding its view.
     */
    private KsDrawAd.AdInteractionListener interactionListener;
    /** How long a load may take, in seconds. */
    protected int timeoutSeconds;

    public KsDrawAdSource(Context context, AdSource sourceTag, PositionConfigBean.PositionConfigItem positionConfigItem,
                          AdRequestConfig adRequestConfig, AdListener listener, String sdkKey) {
        super(context, sourceTag, positionConfigItem, adRequestConfig, listener, sdkKey);
    }

    @Override
    protected void loadAd() {
        // The request runs through runIfSdkReady, which receives loadDrawAd as a method reference,
        // rather than being called directly.
        runIfSdkReady(this::loadDrawAd);
    }

    private void loadDrawAd() {
        // The scene comes from the inherited buildScene, and results arrive on the anonymous
        // DrawAdListener below.
        KsAdSDK.getLoadManager().loadDrawAd(buildScene().build(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(logTag, StringHelper.translate("") + code + StringHelper.translate("") + msg);
                // loadNext runs before loadFailStat, so the next load is started before the
                // failure is recorded.
                loadNext();
                loadFailStat(code + StringHelper.translate("") + msg);
            }

            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                LogUtils.loge(logTag, StringHelper.translate(""));
                // A null list, an empty list and a null first element all count as failure. A list
                // [null, ad] also fails, because only index 0 is checked.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    loadNext();
                    loadFailStat(StringHelper.translate(""));
                    return;
                }
                // Only the first ad is kept; any further entries in the list are dropped.
                drawAd = list.get(0);
                // Only onAdClicked and onAdShow forward to adListener; the video playback
                // callbacks just log.
                interactionListener = new KsDrawAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogUtils.logi(logTag, StringHelper.translate(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        LogUtils.logi(logTag, StringHelper.translate(""));

                    }

                    @Override
                    public void onVideoPlayEnd() {
                        LogUtils.logi(logTag, StringHelper.translate(""));
                    }

                    @Override
                    public void onVideoPlayError() {
                        LogUtils.logi(logTag, StringHelper.translate(""));
                    }

                    @Override
                    public void onVideoPlayPause() {
                        LogUtils.logi(logTag, StringHelper.translate(""));
                    }

                    @Override
                    public void onVideoPlayResume() {
                        LogUtils.logi(logTag, StringHelper.translate(""));
                    }

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(logTag, StringHelper.translate(""));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }
                };
                // The listener is attached before onAdLoaded fires, so shows and clicks after
                // loading are already relayed.
                drawAd.setAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void showAd(Activity activity) {
        // Proceeds only if the view from getDrawView has no parent yet, since ViewGroup.addView
        // throws IllegalStateException for a child that already has one.
        if (drawAd != null && activity != null && drawAd.getDrawView(activity).getParent() == null) {
            if (params != null && params.getAdContainer() != null) {
                drawAd.setAdInteractionListener(interactionListener);
                params.getAdContainer().addView(drawAd.getDrawView(activity));
            }
        }
    }

    @Override
    public boolean isBiddable() {
        return true;
    }


    @Override
    protected Object getResponseObject() throws Throwable {
        // The field name comes from StringHelper.translate. getDeclaredField searches only the
        // ad's own class, not its superclasses, and throws NoSuchFieldException when the name is
        // absent. That exception reaches the caller through the throws Throwable clause.
        Field f = drawAd.getClass().getDeclaredField(StringHelper.translate(""));
        f.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) f.get(drawAd);
        // Returns null when the template is missing or its adInfoList is empty.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            return adTemplate.adInfoList.get(0);
        }
        return null;
    }
}
