/*
 * Picks the loader class for a Baidu ad from the position config's ad type and builds it with the
 * same six arguments each time. Only a source whose type equals the StringHelper.translate result
 * gets a loader; every other case returns null, so callers must check the result.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;

/**
 * 广告加载器（Loader）创建逻辑。
 */
public class BaiduAdLoaderFactory {

    /**
     * 创建广告加载器。
     *
     * @param context    上下文
     * @param adSource   广告源配置
     * @param positionCfg 广告位配置
     * @return 广告加载器实例，不支持的类型返回 null
     */
  public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionCfg, AdRequestConfig config, AdListener listener, String positionKeyWX) {
    String sourceType = adSource != null ? adSource.getSourceType() : "";
    // A null position config gives type -1, which matches no case, so the method returns null
    // instead of throwing.
    int type = positionCfg != null ? positionCfg.getAdType() : -1;
    if (sourceType.equals(StringHelper.translate(""))) {
        // Each type from 2 to 14 maps to exactly one loader class; for example, type 9 builds a
        // BaiduFullScreenVideoLoader and type 3 a BaiduSelfRenderAdLoader. Any type outside 2 to
        // 14 breaks out and ends at the null return.
        switch (type) {
          case 2:
            return new BaiduNativeAdLoader(context, adSource, positionCfg, config, listener, positionKeyWX);
          case 3:
            return new BaiduSelfRenderAdLoader(context, adSource, positionCfg, config, listener, positionKeyWX);
          case 4:
            return new BaiduNativeFeedLoader(context, adSource, positionCfg, config, listener, positionKeyWX);
          case 5:
            return new SplashAdapter(context, adSource, positionCfg, config, listener, positionKeyWX);
          case 6:
            return new BaiduFeedAdLoader(context, adSource, positionCfg, config, listener, positionKeyWX);
          case 7:
            return new BaiduFeedSimpleAdLoader(context, adSource, positionCfg, config, listener, positionKeyWX);
          case 8:
            return new LegacyAdLoader(context, adSource, positionCfg, config, listener, positionKeyWX);
          case 9:
            return new BaiduFullScreenVideoLoader(context, adSource, positionCfg, config, listener, positionKeyWX);
          case 10:
            return new BaiduRewardVideoAd(context, adSource, positionCfg, config, listener, positionKeyWX);
          case 11:
            return new BaiduFullVideoAd(context, adSource, positionCfg, config, listener, positionKeyWX);
          case 12:
            return new BaiduInterstitialAd(context, adSource, positionCfg, config, listener, positionKeyWX);
          case 13:
            return new BaiduExpressAd(context, adSource, positionCfg, config, listener, positionKeyWX);
          case 14:
            return new BaiduFeedAd(context, adSource, positionCfg, config, listener, positionKeyWX);
          default:
            break;
        }
    }
    return null;
  }
}
