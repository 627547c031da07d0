/*
 * Picks the CSJ loader class for a position's ad type and builds it with the same six arguments
 * every loader takes. Only the CSJ source type gets a loader. A null source or item, any other
 * source, or an unlisted type yields null, so callers must check the result. Several types share
 * one class: 6 and 22 both make ToutiaoNativeExpressLoader, 12 and 23 ToutiaoExpressAd, 15 and 25
 * TouTiaoRewardVideoAd, 16 and 26 TtFullScreenVideoAdapter, and 8 and 27 DrawFeedAdLoader.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;

/**
 * 创建广告加载器
 */
public class CsjAdLoaderFactory {
    /**
     * Keeps no state, so every call is independent; adRequestId reaches each loader's last
     * constructor parameter unchanged.
     */
    public static AdLoader createAdLoader(Context applicationContext,
                                          AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdRequestConfig adRequestConfig, AdListener adListener, String adRequestId) {
        // A null source is mapped to an empty type rather than dereferenced, so a missing source
        // cannot throw here.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        // -1 is no case of the switch, so a null item falls to default and yields null.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        AdLoader adLoader = null;
        // Compared with the same translated string that CsjAdSource.getSourceType returns, so only
        // a CsjAdSource passes this check.
        if (sourceType.equals(StringHelper.translate("bmV6"))) {
            // Types 3, 9 to 11, 13, 14, 18, 19, 24 and anything above 27 have no CSJ loader;
            // GdtAdLoaderFactory uses 3 for its banner.
            switch (adType) {
                case 1:
                    adLoader = new TTNativeAdLoader(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 2:
                    adLoader = new TouTiaoNativeAdSource(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 4:
                    adLoader = new FeedAdAdapter(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 5:
                    adLoader = new CsjSplashAdLoader(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 6:
                    adLoader = new ToutiaoNativeExpressLoader(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 7:
                    adLoader = new ActivityAdLoader(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 8:
                    adLoader = new DrawFeedAdLoader(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 12:
                    adLoader = new ToutiaoExpressAd(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 15:
                    adLoader = new TouTiaoRewardVideoAd(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 16:
                    adLoader = new TtFullScreenVideoAdapter(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 17:
                    adLoader = new FullScreenVideoAdWorker(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 20:
                    adLoader = new RewardVideoAdapter(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 21:
                    adLoader = new SplashAdLoader(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 22:
                    adLoader = new ToutiaoNativeExpressLoader(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 23:
                    adLoader = new ToutiaoExpressAd(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 25:
                    adLoader = new TouTiaoRewardVideoAd(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 26:
                    adLoader = new TtFullScreenVideoAdapter(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 27:
                    adLoader = new DrawFeedAdLoader(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                default:
                    break;
            }
        }
        // Still null when the source is not CSJ or when the type has no case.
        return adLoader;
    }

}
