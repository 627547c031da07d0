/*
 * Maps a position's ad type to its GDT loader class and builds it with the six common arguments.
 * Any other type, or a null item, returns null. Unlike the CSJ factory, it passes adSource on
 * without looking at it, so the choice of this factory for a source is left to the caller.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;

/**
 * Creates the GDT loader of a config item's ad type, the types numbered as the CSJ factory numbers them
 * (banner, which CSJ has not, takes 3).
 */
public class GdtAdLoaderFactory {
    public static AdLoader createAdLoader(Context applicationContext,
                                          AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdRequestConfig adRequestConfig, AdListener adListener, String adRequestId) {
        // -1 for a null item matches no case and gives null.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        // Each type has a class of its own here. CSJ types 1, 4, 7, 8, 17, 20, 22, 23 and 27 have
        // no GDT loader and give null.
        switch (adType) {
            case 2:
                return new TencentNativeAd(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
            case 3:
                return new QqBannerAdapter(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
            case 5:
                return new TencentSplashLoader(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
            case 6:
                return new NativeExpressAdLoader(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
            case 12:
                return new GdtInterstitialAdLoader(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
            case 15:
                return new GdtRewardVideoLoader(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
            case 16:
                return new InterstitialAdSource(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
            case 21:
                return new ExpressSplashAdLoader(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
            case 25:
                return new RewardVideoAdSource(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
            case 26:
                return new InterstitialRewardVideoAdLoader(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
            // Unlisted types give null, which callers must check for.
            default:
                return null;
        }
    }
}
