package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;

/**
 * 创建广告加载器
 */
public class AdLoaderFactory3 {
    public static AdLoader createAdLoader(Context applicationContext,
                                          AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdRequestConfig adRequestConfig, AdListener adListener, String adRequestId) {
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        AdLoader adLoader = null;
        if (sourceType.equals(StringHelper.translate("bmV6"))) {
            switch (adType) {
                case 1:
                    adLoader = new AdType1Loader(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 2:
                    adLoader = new AdType2Loader(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 4:
                    adLoader = new AdType4Loader(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 5:
                    adLoader = new AdType5Loader(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 6:
                    adLoader = new AdType6Loader(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 7:
                    adLoader = new AdType7Loader(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 8:
                    adLoader = new DrawFeedAdLoader(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 12:
                    adLoader = new AdType12Loader(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 15:
                    adLoader = new AdType15Loader(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 16:
                    adLoader = new AdType16Loader(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 17:
                    adLoader = new AdType17Loader(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 20:
                    adLoader = new AdType20Loader(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 21:
                    adLoader = new AdType21Loader(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 22:
                    adLoader = new AdType22Loader(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 23:
                    adLoader = new AdType23Loader(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 25:
                    adLoader = new AdType25Loader(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 26:
                    adLoader = new AdType26Loader(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                case 27:
                    adLoader = new AdType27Loader(applicationContext, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
                    break;
                default:
                    break;
            }
        }
        return adLoader;
    }

}
