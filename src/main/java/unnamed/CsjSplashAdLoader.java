/*
 * Loads and shows a splash ad through the ByteDance open ad SDK as one source in the loader chain.
 * loadAd builds an AdSlot and requests the ad with a 5000 ms timeout. On render success it stores
 * the ad, applies request ids, tells adListener the ad loaded, and forwards click, show and close
 * callbacks. On load or render failure it moves to the next source. showAd must come after a
 * successful load: it puts the stored ad into params' container and, in icon mode, wires the
 * click-eye handler to the shared SplashClickEyeManager.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.utils.SplashClickEyeManager;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 穿山甲SDK开屏广告加载器
 */
public class CsjSplashAdLoader extends BaseAdLoader {
    /**
     * Set only by a render success, so showAd and getAdSourceInstance see null before that.
     */
    private CSJSplashAd splashAd;
    private SplashClickEyeHandler clickEyeHandler;
    /**
     * Read from the position config; turns on the custom slot in buildSplashAdSlot, click-eye
     * binding in showAd and the close report.
     */
    private final boolean useSplashIcon;

    /**
     * Receives the SDK's click-eye events for one shown ad. The activity is held through a
     * SoftReference so this handler does not keep it reachable.
     */
    public static class SplashClickEyeHandler implements CSJSplashAd.SplashClickEyeListener {
        private static final String TAG = StringHelper.translate("");

        private SoftReference<Activity> activityRef;
        private View view;
        private ViewGroup container;
        private CSJSplashAd splashAd;
        private boolean clickEyeEnabled = false;

        public SplashClickEyeHandler(Activity activity, CSJSplashAd splashAd, ViewGroup container, View view, boolean enabled) {
            activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.view = view;
            this.clickEyeEnabled = enabled;
        }

        /**
         * Does nothing when click-eye is disabled or the activity has been reclaimed. Otherwise it
         * animates the splash view into the container, then shows the ad's click-eye view there
         * and clears the shared manager when the animation ends.
         */
        private void showClickEye(final CSJSplashAd ad) {
            if (!clickEyeEnabled) {
                return;
            }
            if (activityRef.get() != null && splashAd != null && container != null) {
                SplashClickEyeManager.getInstance().startClickEyeAnimation(view, container, new SplashClickEyeManager.AnimationCallback() {
                    @Override
                    public void onAnimationEnd() {
                        ad.showSplashClickEyeView(container);
                        SplashClickEyeManager.getInstance().clear();
                    }

                    @Override
                    public void onAnimationStart(int duration) {

                    }
                });
            }
        }

        @Override
        public void onSplashClickEyeClick() {
            LogUtils.logd(TAG, StringHelper.translate(""));
        }

        @Override
        public void onSplashClickEyeClose() {
            LogUtils.logd(TAG, StringHelper.translate(""));
            SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
            manager.isClickEyeSupported();
            manager.clear();
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
            LogUtils.logd(TAG, StringHelper.translate(""));
            // The close callback later reads this flag to decide whether it must clear the manager
            // itself.
            SplashClickEyeManager.getInstance().setClickEyeSupported(true);
            showClickEye(ad);
        }


    }


    public CsjSplashAdLoader(Context context, AdSource platform,
                             PositionConfigBean.PositionConfigItem positionItem,
                             AdRequestConfig requestConfig,
                             AdListener listener, String positionId) {
        super(context, platform, positionItem, requestConfig, listener, positionId);
        useSplashIcon = positionItem.isUseIcon();
    }

    @Override
    protected String getRequestToken() {
        // The token is built from the same slot that loadAd would send, so a bid matches the
        // slot's size and mode.
        return TTAdSdk.getAdManager().getBiddingToken(buildSplashAdSlot(), true, 3);
    }

    @Override
    protected Object getAdSourceInstance() {
        return splashAd;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected void showAd(Activity activity) {
        // Shows nothing unless an ad has rendered and params provides a container.
        if (splashAd != null && params != null && params.getAdContainer() != null) {
            splashAd.showSplashView(params.getAdContainer());

            if (useSplashIcon) {
                LogUtils.logw(logTag, StringHelper.translate(""));
                // The splash view is the starting point of the click-eye animation.
                bindClickEye(activity, splashAd, splashAd.getSplashView());
            }else {
                LogUtils.logi(logTag, StringHelper.translate(""));
            }
        }
    }

    @Override
    protected JSONObject getExtraJson() throws Throwable {
        // Reads a private field declared on the ad's superclass, then calls a no-argument method
        // declared on that field's class and casts the result to JSONObject. Any reflection or
        // cast failure propagates through the throws clause.
        Field f = splashAd.getClass().getSuperclass().getDeclaredField(StringHelper.translate(""));
        f.setAccessible(true);
        Object holder = f.get(splashAd);
        Method type = holder.getClass().getDeclaredMethod(StringHelper.translate(""));
        JSONObject raw = (JSONObject) type.invoke(holder);
        return raw;
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildSplashAdSlot();
        TTAdNative.CSJSplashAdListener adListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {

            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                // The chain moves on first, then the failure is counted with the error code and
                // message.
                loadNext();
                loadFailStat(error.getCode() + StringHelper.translate("") + error.getMsg());
                LogUtils.logi(logTag, StringHelper.translate(""));
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                LogUtils.logi(logTag, StringHelper.translate(""));
                splashAd = ad;
                // Request ids come from the ad's media extra info, so they are applied before
                // listeners hear about the load.
                applyRequestIds(splashAd.getMediaExtraInfo());
                if (CsjSplashAdLoader.this.adListener != null) {
                    CsjSplashAdLoader.this.adListener.onAdLoaded();
                }

                // Only interaction type 4 gets an AdDownloadListener bound to this loader.
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new AdDownloadListener(CsjSplashAdLoader.this));
                }

                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        LogUtils.logi(logTag, StringHelper.translate(""));
                        if (CsjSplashAdLoader.this.adListener != null) {
                            CsjSplashAdLoader.this.adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        LogUtils.logi(logTag, StringHelper.translate("") + closeType);
                        // The close is reported before any listener runs, while clickEyeManager
                        // still holds the ad's state.
                        reportCloseResult();
                        // Close types 1 and 3, and any unlisted type, call onAdClosed. Types 2 and
                        // 4 call onVideoFinish instead and skip onAdClosed.
                        if (closeType == 1) {
                            LogUtils.logi(logTag, StringHelper.translate(""));
                            if (CsjSplashAdLoader.this.adListener != null) {
                                CsjSplashAdLoader.this.adListener.onAdClosed();
                            }
                        } else if (closeType == 2 || closeType == 4) {
                            LogUtils.logi(logTag, StringHelper.translate(""));
                            if (CsjSplashAdLoader.this.adListener != null) {
                                CsjSplashAdLoader.this.adListener.onVideoFinish();
                            }
                        } else if (closeType == 3) {
                            LogUtils.logi(logTag, StringHelper.translate(""));
                            if (CsjSplashAdLoader.this.adListener != null) {
                                CsjSplashAdLoader.this.adListener.onAdClosed();
                            }
                        } else {
                            if (CsjSplashAdLoader.this.adListener != null) {
                                CsjSplashAdLoader.this.adListener.onAdClosed();
                            }
                        }

                        // In icon mode, if the click-eye view never became ready, the shared
                        // manager is cleared here. Otherwise clearing happens when the animation
                        // ends or the click-eye view closes.
                        boolean fullscreen = SplashClickEyeManager.getInstance().isClickEyeSupported();
                        if (!fullscreen && useSplashIcon) {
                            SplashClickEyeManager.getInstance().clear();
                        }

                    }

                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        LogUtils.logi(logTag, StringHelper.translate(""));
                        if (CsjSplashAdLoader.this.adListener != null) {
                            CsjSplashAdLoader.this.adListener.onAdShowed();
                        }
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                // A render failure is handled like a load failure: the chain moves to the next
                // source, then the failure is counted.
                loadNext();
                loadFailStat(error.getCode() + StringHelper.translate("") + error.getMsg());
                LogUtils.logi(logTag, StringHelper.translate(""));
            }
        };
        // The third argument is the SDK's load timeout in milliseconds.
        createTtAdNative().loadSplashAd(adSlot, adListener, 5000);
    }

    /**
     * Requires params with a container. Registers the handler on the ad, passes the ad, its splash
     * view and the activity's decor view to the shared manager, and keeps the manager for
     * reportCloseResult.
     */
    private void bindClickEye(Activity activity, CSJSplashAd splashAd, View source) {
        if (splashAd == null || source == null) {
            return;
        }

        clickEyeHandler = new SplashClickEyeHandler(activity, splashAd, params.getAdContainer(), source, params.isClickEyeEnabled());
        splashAd.setSplashClickEyeListener(clickEyeHandler);
        clickEyeManager = SplashClickEyeManager.getInstance();
        clickEyeManager.setSplashInfo(splashAd, source, activity.getWindow().getDecorView());
    }

    /**
     * Stays null until bindClickEye runs; while it is null, reportCloseResult logs nothing in icon
     * mode.
     */
    private SplashClickEyeManager clickEyeManager;

    private void reportCloseResult() {
        if (useSplashIcon && clickEyeManager != null) {
            boolean fullscreen = clickEyeManager.isClickEyeSupported();
            String reason = StringHelper.translate("") + fullscreen;
            LogUtils.logw(null, reason);
            // In debug mode a toast shows the reason, but only when the click-eye was not flagged
            // ready.
            if (AdCore.isDebugMode() && !fullscreen) {
                Toast.makeText(context, reason, Toast.LENGTH_SHORT).show();
            }
        } else if (!useSplashIcon) {
            LogUtils.logd(null, StringHelper.translate(""));
        }
    }

    /**
     * Outside icon mode the base slot is used. In icon mode the accepted image size starts at
     * 1080x1920 and is replaced by the container's measured size. A container that has not been
     * laid out yet (for example 0x0) falls back to the app screen's width and height.
     */
    private AdSlot buildSplashAdSlot() {
        AdSlot adSlot;
        if (!useSplashIcon) {
            adSlot = buildAdSlot();
        } else {
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setImageAcceptedSize(1080, 1920);
            ViewGroup container = params.getAdContainer();
            if (container != null) {
                int width = container.getWidth();
                int height = container.getHeight();
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }

            // A non-empty bid response turns this into a bidding request.
            if (!TextUtils.isEmpty(bidResponse)) {
                builder.withBid(bidResponse);
            }

            applyPrimeConfig(builder);
            adSlot = builder.build();

        }
        return adSlot;
    }
}
