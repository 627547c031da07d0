/*
 * Loads one native ad through the KsAdSDK load manager once the SDK is ready, wraps it in a
 * KuaishouNativeAd and shows it through the inherited showNativeAd. getResponseObject reads the
 * ad's internal AdInfo by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * @description: ( 快手原生广告 )
 */
public class KsNativeAdLoader extends KuaishouBaseLoader {
  @Nullable
  private KsNativeAd nativeAd;

  public KsNativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionCfg, AdRequestConfig config, AdListener listener, String positionKeyWX) {
    super(context, adSource, positionCfg, config, listener, positionKeyWX);
  }

  @Override
  protected Object getResponseObject() throws Throwable {
    Class<? extends KsNativeAd> aClass = nativeAd.getClass();
    // The field is looked up on the concrete class only; a missing field throws
    // NoSuchFieldException.
    Field ksNativeAd = aClass.getDeclaredField(StringHelper.translate(""));
    ksNativeAd.setAccessible(true);
    return (AdInfo) ksNativeAd.get(nativeAd);
  }

  @Override
  public boolean isBiddable() {
    return true;
  }

  private void loadNativeAd() {
    KsScene.Builder builder = buildScene();
    KsAdSDK.getLoadManager().loadNativeAd(builder.build(), new KsLoadManager.NativeAdListener() {
      @Override
      public void onError(int code, String msg) {
        LogUtils.logi(logTag, StringHelper.translate(""));
        loadNext();
        loadFailStat(code + StringHelper.translate("") + msg);
      }

      @Override
      public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
        // A null list, an empty list or a null first entry counts as failure: control moves to the
        // next source and the reason is recorded.
        if (list == null || list.isEmpty() || list.get(0) == null) {
          loadNext();
          loadFailStat(StringHelper.translate(""));
        } else {
          nativeAd = list.get(0);
          // The wrapper receives adListener and is stored in the inherited nativeAdData before
          // onAdLoaded fires, so it is ready when listeners respond.
          nativeAdData = new KuaishouNativeAd(nativeAd, adListener);
          if (adListener != null) adListener.onAdLoaded();
        }
      }
    });
  }

  @Override
  protected void loadAd() {
    runIfSdkReady(this::loadNativeAd);
  }

  @Override
  protected void showAd(Activity activity) {
    showNativeAd();
  }
}
