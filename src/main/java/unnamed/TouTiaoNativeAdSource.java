/*
 * Loads one native ad through TTAdNative and wraps it for display. buildNativeAdSlot is shared by
 * getRequestToken, which asks the SDK for a bidding token, and by loadAd, so both describe the
 * same slot. Once bidResponse is set it is attached to the slot. On success the first ad is kept
 * in nativeAd, wrapped as nativeAdData and announced through onAdLoaded, while errors or an empty
 * result move on with loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class TouTiaoNativeAdSource extends BaseAdLoader {
    private TTNativeAd nativeAd;

    public TouTiaoNativeAdSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdRequestConfig adRequestConfig, AdListener adListener, String adId) {
        super(context, adSource, positionConfigItem, adRequestConfig, adListener, adId);
    }
    
    /**
     * The slot is fixed at one ad, a 600x257 accepted image size, deep links on and native type 2.
     * A non-empty bidResponse is added with withBid, and then applyPrimeConfig runs on the builder
     * before build.
     */
    private AdSlot buildNativeAdSlot(){
        AdSlot.Builder builder =  new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.withBid(bidResponse);
        }
        applyPrimeConfig(builder);
        return builder.build();
    }

    @Override
    protected String getRequestToken() {
        return TTAdSdk.getAdManager().getBiddingToken(buildNativeAdSlot(), false, 2);
    }

    /**
     * Releases the SDK ad before base cleanup.
     */
    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }

    @Override
    protected JSONObject getExtraJson() throws Throwable {
        // 读取父类中持有的广告对象，再反射调用其方法取得原始json
        Field innerAdField = nativeAd.getClass().getSuperclass().getDeclaredField(StringHelper.translate(""));
        innerAdField.setAccessible(true);
        Object innerAd = innerAdField.get(nativeAd);
        Method  rawJsonMethod = innerAd.getClass().getDeclaredMethod(StringHelper.translate(""));
        JSONObject orgJson = (JSONObject) rawJsonMethod.invoke(innerAd);
        return orgJson;
    }

    /**
     * The activity is ignored, and display goes through showNativeAd.
     */
    @Override
    protected void showAd(Activity activity) {
        showNativeAd();
    }

    @Override
    protected void loadAd() {
        TTAdNative agentAdNative = createTtAdNative();
        agentAdNative.loadNativeAd(buildNativeAdSlot(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                loadNext();
                loadFailStat(code + StringHelper.translate("") + message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                // A null or empty list counts as a failure, the same as onError.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    loadFailStat(StringHelper.translate(""));
                    return;
                }
                // Only the first ad is kept. The request id is applied from its media extra info
                // before the wrapper is built.
                nativeAd = list.get(0);
                applyRequestIds(nativeAd.getMediaExtraInfo());
                nativeAdData = new DrawAdWrapper(nativeAd, adListener, TouTiaoNativeAdSource.this);
                LogUtils.logi(logTag, StringHelper.translate(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });

    }
}
