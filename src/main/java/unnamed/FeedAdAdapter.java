/*
 * Requests one feed ad through TTAdSdk as a BaseAdLoader. buildFeedAdSlot assembles the request,
 * and the same slot is used for the bidding token and for the real load. On success the first
 * returned ad is kept in feedAd and wrapped in DrawAdWrapper as nativeAdData, and adListener is
 * notified. Errors and empty results hand over to loadNext. feedAd is later read by getExtraJson
 * and released in destroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class FeedAdAdapter extends BaseAdLoader {
    public FeedAdAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem, AdRequestConfig adRequestConfig, AdListener adListener, String sceneId) {
        super(context, adSource, adPosItem, adRequestConfig, adListener, sceneId);
        // Render control is switched on for every instance, so buildFeedAdSlot adds
        // supportRenderControl unless the flag is cleared before the slot is built.
        renderControlEnabled = true;
    }

    /**
     * Set only in onFeedAdLoad. It is null before a successful load and again after destroy.
     */
    private TTFeedAd feedAd;

    private AdSlot buildFeedAdSlot() {
        // The slot requests a single ad with 640x320 images in vertical orientation and deep links
        // enabled, carrying the user id and media extra from the base class.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1).setImageAcceptedSize(640, 320)
                .setUserID(getUserId())
                .setMediaExtra(getMediaExtra())
                .setOrientation(TTAdConstant.VERTICAL);
        // Base-class prime settings are applied to the same builder before the optional
        // render-control and bid options are added.
        applyPrimeConfig(builder);
        if (renderControlEnabled) {
            builder.supportRenderControl();
        }
        // A non-empty bidResponse turns this into a bid-based load. Without one, a normal request
        // is made.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.withBid(bidResponse);
        }
        return builder.build();
    }

    @Override
    protected void showAd(Activity activity) {
        // The activity is ignored, and display goes through the base class's native-ad path.
        showNativeAd();
    }

    @Override
    protected JSONObject getExtraJson() throws Throwable {
        // Reads a private field declared on the superclass of the concrete feed ad class, then
        // calls a declared no-argument method on the value and casts its result to JSONObject.
        // This needs a loaded feedAd. Any missing member throws to the caller as a Throwable.
        Field extraInfoHolderField = feedAd.getClass().getSuperclass().getDeclaredField(StringHelper.translate(""));
        extraInfoHolderField.setAccessible(true);
        Object extraInfoHolder = extraInfoHolderField.get(feedAd);
        Method extraInfoMethod = extraInfoHolder.getClass().getDeclaredMethod(StringHelper.translate(""));
        return (JSONObject) extraInfoMethod.invoke(extraInfoHolder);
    }

    @Override
    protected String getRequestToken() {
        // The token is computed for the same slot the load would use, with false and 5 passed
        // through unchanged.
        return TTAdSdk.getAdManager().getBiddingToken(buildFeedAdSlot(), false, 5);
    }

    @Override
    protected void loadAd() {
        createTtAdNative().loadFeedAd(buildFeedAdSlot(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.logi(logTag, StringHelper.translate("") + getSource().getSourceType() + StringHelper.translate("") + codeId + StringHelper.translate("") + code + StringHelper.translate("") + message);
                // Control moves to the next source first, and then the failure text (code,
                // separator, message) is recorded.
                loadNext();
                loadFailStat(code + StringHelper.translate("") + message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                LogUtils.logi(logTag, StringHelper.translate("") + getSource().getSourceType() + StringHelper.translate("") + codeId);
                // An empty or null list skips to the next source without a loadFailStat entry.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    return;
                }
                // Only the first ad is used, matching setAdCount(1).
                feedAd = ads.get(0);
                nativeAdData = new DrawAdWrapper(feedAd, adListener, FeedAdAdapter.this);
                applyRequestIds(ads.get(0).getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

            }

        });
    }

    @Override
    public void destroy() {
        super.destroy();
        // Clearing the field keeps a second destroy call from destroying the same ad twice.
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
    }
}
