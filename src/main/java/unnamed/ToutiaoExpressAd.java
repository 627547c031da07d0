/*
 * Loads one interaction-style express ad through the openadsdk TTAdNative interface and shows it
 * in an activity. loadAd builds an ad slot sized by the position's ad style and requests the ad.
 * It keeps the first result in expressAd, attaches the download and interaction listeners and
 * renders it; a successful render reports the ad as loaded, while errors or empty results pass to
 * loadNext. showAd later attaches the listeners again and displays the ad, and destroy releases
 * it. The same slot builder also feeds the bidding token request.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class ToutiaoExpressAd extends BaseAdLoader {
    /**
     * Created on each successful load and reused by showAd, so the shown ad reports to the same
     * callbacks.
     */
    private TTNativeExpressAd.AdInteractionListener interactionListener;
    /**
     * Ad style from the position config, read once in the constructor and used only by
     * scaleHeight.
     */
    private int adStyle;

    public ToutiaoExpressAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdRequestConfig requestParam, AdListener adListener, String strategyId) {
        super(context, adSource, positionConfigItem, requestParam, adListener, strategyId);
        adStyle = positionConfigItem.getAdStyle();
    }

    /**
     * 计算广告高度
     */
    private int scaleHeight(int width) {
        // Integer division happens before multiplying: width 350 gives 350 for style 52, 350 / 2 *
        // 3 = 525 for style 53 and 350 / 3 * 2 = 232 for style 54; any other style gives height 0.
        if (adStyle == 52) {
            return width;
        } else if (adStyle == 53) {
            return width / 2 * 3;
        } else if (adStyle == 54) {
            return width / 3 * 2;
        }

        return 0;

    }

    private AdSlot buildInteractionExpressAdSlot() {
        // Requests one ad with deep links allowed, an express view 350 wide with its height from
        // scaleHeight, and an image size of 640 x 320.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, scaleHeight(350))
                .setImageAcceptedSize(640, 320);
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.withBid(bidResponse);
        }
        // Base-class configuration is applied to the builder last, just before building.
        applyPrimeConfig(builder);
        return builder.build();
    }

    @Override
    protected String getRequestToken() {
        // The token is requested for the same slot that loadAd builds, so both use the same code
        // ID and sizes.
        return TTAdSdk.getAdManager().getBiddingToken(buildInteractionExpressAdSlot(), true, 2);
    }

    private TTNativeExpressAd expressAd;

    @Override
    public void destroy() {
        super.destroy();
        // The base class is destroyed first; the SDK ad is then released and cleared, so a later
        // showAd returns without doing anything.
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    protected void showAd(Activity activity) {
        // Does nothing without a loaded ad or an activity; no show failure is reported.
        if (expressAd == null || activity == null) {
            return;
        }
        // A fresh download listener and the stored interaction listener are attached again right
        // before showing.
        expressAd.setDownloadListener(new AdDownloadListener(this));
        expressAd.setExpressInteractionListener(interactionListener);
        expressAd.showInteractionExpressAd(activity);
    }

    @Override
    protected JSONObject getExtraJson() throws Throwable {
        // Reads a named private field of the loaded ad by reflection, then calls a no-argument
        // method on its value that returns a JSONObject. A null expressAd or a missing member
        // throws, and the throws Throwable clause passes that to the caller.
        Field field = expressAd.getClass().getDeclaredField(StringHelper.translate(""));
        field.setAccessible(true);
        Object value = field.get(expressAd);
        Method method = value.getClass().getDeclaredMethod(StringHelper.translate(""));
        return (JSONObject) method.invoke(value);
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildInteractionExpressAdSlot();
        TTAdNative ttAdNative = createTtAdNative();
        ttAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(logTag, StringHelper.translate("") + code + StringHelper.translate("") + msg);
                // The failure stat is recorded as code plus message before moving to the next
                // loader.
                loadFailStat(code + StringHelper.translate("") + msg);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result moves to the next loader without recording a failure stat.
                if (list == null || list.size() == 0) {
                    loadNext();
                    return;
                }

                expressAd = list.get(0);
                // Request IDs are taken from the ad's media extra info right after load.
                applyRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AdDownloadListener(ToutiaoExpressAd.this));
                interactionListener = new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtils.logi(logTag, StringHelper.translate(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtils.logi(logTag, StringHelper.translate(""));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        LogUtils.loge(logTag, StringHelper.translate("") + msg);
                        // A render failure moves to the next loader without a failure stat.
                        loadNext();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Loaded is reported only after rendering succeeds.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        LogUtils.logi(logTag, StringHelper.translate(""));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }
                };

                // The listener is set before render() so the render callbacks reach it.
                expressAd.setExpressInteractionListener(interactionListener);
                expressAd.render();
            }
        });
    }
}
