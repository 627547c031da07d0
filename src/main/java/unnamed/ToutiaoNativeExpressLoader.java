/*
 * Loads one TTAdSdk native express ad. The ad slot is sized to the container's inner width in dp,
 * or 320 when that width is unknown. The ad only counts as loaded once onRenderSuccess stores the
 * rendered view and its pixel size and signals onAdLoaded. showAd re-binds the listeners, adds a
 * dislike callback, and places the view, centered, inside a new FrameLayout in the container.
 * getRequestToken builds the same slot to fetch a bidding token, getExtraJson reads a JSONObject
 * out of the ad through reflection, and destroy releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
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

public class ToutiaoNativeExpressLoader extends BaseAdLoader {
    /**
     * Set on load and cleared by destroy; getExtraJson and showAd do nothing with it while it is
     * null.
     */
    private TTNativeExpressAd expressAd;
    /**
     * The rendered view and its size in pixels, filled only by onRenderSuccess.
     */
    private View expressView;
    private int expressWidth;
    private int expressHeight;
    /**
     * Created at load time and kept so that showAd can bind it again.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    public ToutiaoNativeExpressLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdRequestConfig adRequestConfig, AdListener adListener, String positionId) {
        super(context, adSource, positionConfigItem, adRequestConfig, adListener, positionId);
    }

    private AdSlot buildNativeExpressAdSlot(){
        final int expectWidth;
        // The width is the container width minus its horizontal padding; for example, 1080 px with
        // 30 px padding on each side gives 1020 px before conversion to dp.
        if(params != null && params.getAdContainer() != null) {
            ViewGroup parent = params.getAdContainer();
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            if(width > 0) {
                expectWidth = DisplayUtils.px2dp(width);
            }
            else {
                // A container that is not laid out yet reports width 0, so the fallback of 320 is
                // used.
                expectWidth = 320;
            }
        }
        else {
            expectWidth = 320;
        }
        AdSlot.Builder slotBuilder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expectWidth, 0)
                .setImageAcceptedSize(640, 320);
        // Only a bid load carries a response to attach.
        if(!TextUtils.isEmpty(bidResponse)) {
            slotBuilder.withBid(bidResponse);
        }
        // applyPrimeConfig changes the builder, so it must run before build.
        applyPrimeConfig(slotBuilder);
        return slotBuilder.build();
    }

    @Override
    protected String getRequestToken() {
        // The token is built from the same slot the load will use.
        return TTAdSdk.getAdManager().getBiddingToken(buildNativeExpressAdSlot(), true, 5);
    }

    @Override
    public void destroy() {
        // After the ad is destroyed the field is nulled so later calls skip it; expressView is
        // left as it is.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    protected void showAd(final Activity activity) {
        // With no activity nothing is shown and no failure is signalled.
        if(activity == null) {
            LogUtils.loge(logTag, StringHelper.translate(""));
            return;
        }
        // The listeners are bound again at show time; the dislike callback needs the activity,
        // which is only known here.
        if(expressAd != null) {
            expressAd.setDownloadListener(new AdDownloadListener(this));
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // Choosing a dislike reason removes the ad view from its parent and reports
                    // the ad as closed.
                    if (expressAd != null) {
                        AdViewUtils.removeFromParent(expressAd.getExpressAdView());
                    }
                    if(adListener != null) {
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onShow() {
                }
            });
        }
        // The view is added only once it is rendered and has no parent, so a second showAd neither
        // duplicates it nor adds a view that already has a parent.
        if(expressView != null && expressView.getParent() == null && params != null && params.getAdContainer() != null) {
            ViewGroup parent = params.getAdContainer();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            FrameLayout framelayout = new FrameLayout(activity);
            lp.gravity = Gravity.CENTER;
            parent.addView(framelayout,lp);
            // The rendered pixel size is used when both sides are positive; otherwise the view is
            // added with default layout params.
            if(expressWidth > 0 && expressHeight > 0) {
                FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(expressWidth, expressHeight);
                lp2.gravity = Gravity.CENTER;
                framelayout.addView(expressView, lp2);
            }
            else {
                framelayout.addView(expressView);
            }
        }
    }

    @Override
    protected JSONObject getExtraJson() throws Throwable {
        // Returns null until an ad has loaded.
        if(expressAd == null) {
            return null;
        }
        Class<?> xclazz;
        // If the superclass's first interface is TTNativeExpressAd, the field is looked up on the
        // concrete class, otherwise on its superclass.
        Class<?>[] infClsz = expressAd.getClass().getSuperclass().getInterfaces();
        if(infClsz != null && infClsz.length > 0 && infClsz[0] ==TTNativeExpressAd.class) {
            xclazz = expressAd.getClass();
        }
        else {
            xclazz = expressAd.getClass().getSuperclass();
        }
        // The field and method names come from StringHelper; if a lookup fails, the reflection
        // exception goes to the caller through the throws clause.
        Field field = xclazz.getDeclaredField(StringHelper.translate(""));
        field.setAccessible(true);
        Object tadInfo = field.get(expressAd);
        Class<?> clazz = tadInfo.getClass();
        Method method = clazz.getDeclaredMethod(StringHelper.translate(""));
        JSONObject jsonObject = (JSONObject) method.invoke(tadInfo);
        return jsonObject;
    }

    @Override
    protected void loadAd(){
        AdSlot slot = buildNativeExpressAdSlot();

        TTAdNative adNative = createTtAdNative();

        adNative.loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The code and message are joined for the stat and the chain moves on.
                String msg = code + StringHelper.translate("") + message;
                loadFailStat(msg);
                LogUtils.loge(logTag, StringHelper.translate("") + code + StringHelper.translate("") + message);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result moves on without recording a failure stat, unlike onError.
                if(ads == null || ads.isEmpty()) {
                    loadNext();
                    return;
                }
                LogUtils.logi(logTag, StringHelper.translate(""));
                // Only the first ad is used, and its media extra info supplies the request ids.
                expressAd = ads.get(0);
                applyRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AdDownloadListener(ToutiaoNativeExpressLoader.this));
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if(adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // A render failure is handled as a load failure and hands over to the next
                        // source.
                        LogUtils.loge(logTag, StringHelper.translate("") + msg);
                        loadFailStat( code + StringHelper.translate("") + msg);
                        loadNext();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The SDK reports the size in dp; it is converted to pixels for the layout
                        // params in showAd.
                        expressView = view;
                        expressWidth = DisplayUtils.dp2px(width);
                        expressHeight = DisplayUtils.dp2px(height);
                        LogUtils.logi(logTag, StringHelper.translate(""));
                        // onAdLoaded fires only here, after a successful render, not when the ad
                        // data arrives.
                        if(adListener != null)
                            adListener.onAdLoaded();
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                // Rendering is asynchronous, and its result arrives in onRenderSuccess or
                // onRenderFail.
                expressAd.render();
            }
        });
    }
}
