/*
 * Loads one draw-style feed ad through TTAdSdk's TTAdNative and hands it to the BaseAdLoader
 * pipeline. loadAd requests the ad with the slot from buildAdSlot. On success it keeps the first
 * result in drawFeedAd, wraps it as nativeAdData in a DrawAdWrapper and calls
 * adListener.onAdLoaded. An empty result or an error moves on through loadNext and records a
 * failure stat. showAd and getExtraJson both read drawFeedAd, so they depend on a successful load
 * first. createNativeAdView swaps in a VideoDrawStyleAdView styled from params when a container is
 * available.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * Draw 信息流广告加载器
 */
@Deprecated
public class DrawFeedAdLoader extends BaseAdLoader {
    private TTDrawFeedAd drawFeedAd;

    public DrawFeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdRequestConfig adRequestConfig, AdListener adListener, String adRequestId) {
        super(context, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
    }

    @Override
    protected String getRequestToken() {
        // The bidding token is built from the same buildAdSlot slot that loadAd requests with; the
        // false and 9 arguments go to getBiddingToken as they stand.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),false,9);
    }

    @Override
    public void destroy() {
        // drawFeedAd stays null until a load succeeds, so destroying an unloaded or failed loader
        // only runs the base cleanup.
        if(drawFeedAd != null){
            drawFeedAd.destroy();
        }
        super.destroy();
    }

    @Override
    protected JSONObject getExtraJson() throws Throwable {
        // Looks two superclasses above drawFeedAd's runtime class for a declared field named by
        // StringHelper.translate and reads it reflectively. It then invokes a no-argument declared
        // method on that object to get the JSON. A null drawFeedAd or a missing field or method
        // throws, and throws Throwable passes that to the caller.
        Field adDataField = drawFeedAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringHelper.translate(""));
        adDataField.setAccessible(true);
        Object adData = adDataField.get(drawFeedAd);
        Method extMethod = adData.getClass().getDeclaredMethod(StringHelper.translate(""));
        return (JSONObject) extMethod.invoke(adData);
    }

    @Override
    protected void showAd(Activity activity) {
        if(activity != null) {
            // The download activity is set only when one is given; showNativeAd runs either way.
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        showNativeAd();
    }

    @Override
    protected NativeAdRender createNativeAdView(NativeAdRender adView) {
        NativeAdRender decorated = super.createNativeAdView(adView);
        // The view is replaced only when the base did not already build a VideoDrawStyleAdView and
        // params is present; otherwise, or with no container, the base result is returned
        // unchanged.
        if(!(decorated instanceof VideoDrawStyleAdView) && params != null){
            ViewGroup container = params.getAdContainer();
            if(container != null) {
                VideoDrawStyleAdView drawAdView = new VideoDrawStyleAdView(context, container);
                if (params.getGradientColors() != null) {
                    drawAdView.setGradientColors(params.getGradientColors());
                }
                // A text color of 0 counts as unset, so the view keeps its own default.
                if (params.getTextColor() != 0) {
                    drawAdView.setTextColor(params.getTextColor());
                }
                return drawAdView;
            }
        }
        return decorated;
    }

    @Override
    protected void loadAd() {
        createTtAdNative().loadDrawFeedAd(buildAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                if (list != null && !list.isEmpty()) {
                    // Only the first ad is used even if the SDK returns several.
                    drawFeedAd = list.get(0);
                    applyRequestIds(drawFeedAd.getMediaExtraInfo());
                    //是否允许广告播放，过程中出现网络错误等问题，允许退出播放
                    drawFeedAd.setCanInterruptVideoPlay(true);
                    // nativeAdData is assigned before onAdLoaded fires, so it is in place when the
                    // listener is told.
                    nativeAdData = new DrawAdWrapper(drawFeedAd, adListener,DrawFeedAdLoader.this);
                    if (DrawFeedAdLoader.this.adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // A null or empty list counts as a failure: the chain moves to the next
                    // source, then the failure is recorded.
                    loadNext();
                    loadFailStat(StringHelper.translate(""));
                }
            }

            @Override
            public void onError(int code, String message) {
                loadNext();
                // The error code and message are joined into the failure stat.
                loadFailStat(code + StringHelper.translate("") + message);
                LogUtils.logi(logTag, StringHelper.translate(""));
            }
        });
    }

}
