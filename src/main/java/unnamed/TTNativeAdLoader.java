/*
 * Loads one native ad through the TTAdSdk ad manager, with a bidding path: getRequestToken and
 * loadAd build the same kind of slot, and once bidResponse is set the load uses that bid. A loaded
 * ad is wrapped in a DrawAdWrapper and shown through showNativeAd. getExtraJson pulls the SDK's
 * internal ad data as JSON by reflection, and destroy releases the ad before the parent's cleanup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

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

/**
 * @description: ( 头条原生广告 )
 */
public class TTNativeAdLoader extends BaseAdLoader {
  /**
   * Null until onNativeAdLoad succeeds; getExtraJson uses it without a null check.
   */
  @Nullable
  private TTNativeAd nativeAd;

  public TTNativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionCfg, AdRequestConfig config, AdListener listener, String positionKeyWX) {
    super(context, adSource, positionCfg, config, listener, positionKeyWX);
  }

  @Override
  protected String getRequestToken() {
    AdSlot pe = buildSlot();
    return TTAdSdk.getAdManager().getBiddingToken(pe, false, 1);
  }

  private AdSlot buildSlot() {
    // Requests one ad of native type 1 with an accepted image size of 600 by 257, with deep links
    // allowed.
    AdSlot.Builder builder = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true)
            .setImageAcceptedSize(600, 257).setNativeAdType(1).setAdCount(1);
    if (!TextUtils.isEmpty(bidResponse)) {
      builder.withBid(bidResponse);
    }
    applyPrimeConfig(builder);
    AdSlot slot = builder.build();
    return slot;
  }

  @Override
  public void destroy() {
    if (nativeAd != null) {
      nativeAd.destroy();
    }
    super.destroy();
  }

  @Override
  protected JSONObject getExtraJson() throws Throwable {
    // 通过反射读取父类中的广告数据并转为 JSON
    Class<? extends TTNativeAd> aClass = nativeAd.getClass();
    Class<?> superclass = aClass.getSuperclass();
    // The field is read from the direct superclass, because getDeclaredField does not search
    // inherited fields. A translated no-argument method on that object then returns the
    // JSONObject. Any missing member throws.
    Field ksNativeAd = superclass.getDeclaredField(StringHelper.translate(""));
    ksNativeAd.setAccessible(true);
    Object adInfo = ksNativeAd.get(nativeAd);

    Class<?> adInfoClass = adInfo.getClass();
    Method method = adInfoClass.getDeclaredMethod(StringHelper.translate(""));
    JSONObject jsonObject = (JSONObject) method.invoke(adInfo);
    return jsonObject;
  }

  @Override
  protected void showAd(Activity activity) {
    showNativeAd();
  }

  @Override
  protected void loadAd() {
    AdSlot pe = buildSlot();

    TTAdNative ttAdNative = createTtAdNative();
    ttAdNative.loadNativeAd(pe, new TTAdNative.NativeAdListener() {
      @Override
      public void onError(int code, String message) {
        loadNext();
        loadFailStat(code + StringHelper.translate("") + message);
      }

      @Override
      public void onNativeAdLoad(List<TTNativeAd> list) {
        // Only a null or empty list is treated as failure; otherwise the first entry is kept.
        if (list == null || list.isEmpty()) {
          loadNext();
          loadFailStat(StringHelper.translate(""));
        } else {
          nativeAd = list.get(0);
          // Request ids are taken from the ad's media extra info before the wrapper is built.
          applyRequestIds(nativeAd.getMediaExtraInfo());

          // The wrapper receives the loader itself as well as adListener.
          nativeAdData = new DrawAdWrapper(nativeAd, adListener, TTNativeAdLoader.this);
          LogUtils.logi(logTag, StringHelper.translate(""));
          if (adListener != null) adListener.onAdLoaded();
        }
      }
    });
  }
}
