/*
 * Turns a position's ad type number into the matching Kuaishou loader and passes every argument
 * through unchanged. The result is null in three cases: the source is not a KuaishouAdSource, the
 * config item is null, or the type has no case. Callers must therefore check for null before using
 * the loader.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;

/**
 * Creates the Kuaishou ad loaders, by the config item's ad type as CsjAdLoaderFactory numbers the types.
 */
public class KuaishouAdLoaderFactory {
    public static AdLoader createAdLoader(Context applicationContext,
                                          AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdRequestConfig adRequestConfig, AdListener adListener, String adRequestId) {
        // A null config item gives -1, which matches no case; for example, no item gives -1, then
        // the default branch, then a null result.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        AdLoader adLoader = null;
        // Checked before the switch, so any other AdSource subclass gets null even for a known
        // type such as 16.
        if (adSource instanceof KuaishouAdSource) {
            // Handled types are 1, 4, 5, 7, 8, 12, 15, 16 and 27. For example, type 16 gives a
            // KsFullScreenVideoLoader, while type 3 falls through to default and the result is
            // null.
            switch (adType) {
                case 1:
                    adLoader = new KsNativeAdLoader(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 4:
                    adLoader = new KsFeedAdLoader(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 5:
                    adLoader = new KsSplashAdSource(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 7:
                    adLoader = new InteractionAd(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 8:
                    adLoader = new KsDrawAdSource(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 12:
                    adLoader = new KsInterstitialAdapter(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 15:
                    adLoader = new KuaishouRewardVideoAd(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 16:
                    adLoader = new KsFullScreenVideoLoader(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 27:
                    adLoader = new BackupDrawAdSource(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                default:
                    break;
            }
        }
        return adLoader;
    }
}
