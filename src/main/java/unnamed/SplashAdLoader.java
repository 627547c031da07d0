/*
 * Feed adapter that reports itself as a SPLASH source. When the request supplies a container, it
 * renders through a NativeExpressView built on that container. At most one such view is kept, and
 * destroy releases it after the parent's cleanup.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.adcore.global.AdSourceType;

/**
 * @description: ( 开屏类型的广告 )
 */
public class SplashAdLoader extends FeedAdAdapter {
  @Nullable private NativeExpressView splashAdView;
  public SplashAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionCfg, AdRequestConfig config, AdListener listener, String positionKeyWX) {
    super(context, adSource, positionCfg, config, listener, positionKeyWX);
  }

  @Override
  public void destroy() {
    super.destroy();
    if (splashAdView != null){
      splashAdView.destroy();
      splashAdView = null;
    }
  }

  @Override
  protected NativeAdRender createNativeAdView(NativeAdRender adView) {
    ViewGroup container = params == null ? null : params.getAdContainer();
    // With no params or no container, it falls back to the parent's renderer.
    if (container == null) return super.createNativeAdView(adView);
    NativeExpressView expressView = new NativeExpressView(context, container);
    // The view created earlier is destroyed before it is replaced, so repeated calls keep only one
    // live view.
    if (splashAdView != null) splashAdView.destroy();
    splashAdView = expressView;
    return splashAdView;
  }

  @Override
  protected AdSourceType getAdSourceType() {
    return AdSourceType.SPLASH;
  }
}
