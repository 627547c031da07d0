/*
 * Adapts the Baidu SplashAd to the PriceAdLoader flow. loadAd creates the SDK ad with screen size
 * and extras and maps its callbacks onto adListener, the stat hooks and the loader chain. showAd
 * then places the ad in the container from params. For bidding, a price is set from the ECPM level
 * when the ad is cached, a win is reported with that level when the ad is shown, and
 * notifyBiddingFail reports a loss. loadAd must run before showAd, because splashAd is assigned
 * only there.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;

public class SplashAdapter extends PriceAdLoader{

    /**
     * Null until loadAd runs; destroy releases the SDK ad but leaves this reference set.
     */
    private SplashAd splashAd;


    public SplashAdapter(final Context ctx, AdSource adSource, final PositionConfigBean.PositionConfigItem positionConfigItem, AdRequestConfig requestConfig,
                         final AdListener adLoaderListener, final String positionId) {
        super(ctx, adSource, positionConfigItem, requestConfig, adLoaderListener, positionId);
    }



    /**
     * Runs the base bidding-fail handling first, then, only if an SDK ad exists, sends Baidu the
     * price text and a report map built from the winning loader.
     */
    @Override
    protected void notifyBiddingFail(AdLoader successLoader) {
        super.notifyBiddingFail(successLoader);
        if (splashAd != null) {
            String priceStr = getPriceText();
            HashMap<String, Object> biddingFailMap = buildReportMap(successLoader);
            LogUtils.logd(logTag, StringHelper.translate("") + getSource().getSourceType()+StringHelper.translate("")+ positionId
                    + StringHelper.translate("")+ priceStr + StringHelper.translate("") + biddingFailMap.toString());
            splashAd.biddingFail(priceStr, biddingFailMap);
        }
    }

    @Override
    public void destroy() {
        // The base cleanup runs before the SDK ad is destroyed; with no ad loaded, only the base
        // cleanup happens.
        super.destroy();
        if(splashAd != null) {
            splashAd.destroy();
        }
    }

    @Override
    protected void showAd(Activity activity) {
        // With no container, the show failure is logged and recorded, and the method returns
        // without showing.
        if(params.getAdContainer() == null) {
            LogUtils.loge(logTag, StringHelper.translate(""));
            showFailStat(StringHelper.translate(""));
            return;
        }
        // 展示开屏广告
        splashAd.show(params.getAdContainer());
    }


    @Override
    protected void loadAd() {
        // Width and height are taken in dp from the configuration, so a 360 by 640 dp screen
        // passes 360 and 640 rather than pixel sizes.
        RequestParameters.Builder requestParametersBuilder = new RequestParameters.Builder()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringHelper.translate(""), StringHelper.translate(""))
                .addExtra(StringHelper.translate(""), StringHelper.translate(""))
                .addExtra(StringHelper.translate(""), StringHelper.translate(""));
        // The SDK ad is built with the application context and the loader's codeId, so it does not
        // hold the activity passed to showAd.
        splashAd = new SplashAd(context.getApplicationContext(), codeId, requestParametersBuilder.build(), new SplashInteractionListener() {
            @Override
            public void onAdCacheSuccess() {
                LogUtils.logi(logTag, StringHelper.translate(""));
                if (isBiddable()) {
                    double price =parsePrice(splashAd.getECPMLevel());
                    setBiddingPrice(price);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdClick() {
                LogUtils.logi(logTag, StringHelper.translate(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            // Intentionally empty: load completion is reported from onAdCacheSuccess instead.
            @Override
            public void onADLoaded() {
            }

            @Override
            public void onAdDismissed() {
                LogUtils.logi(logTag, StringHelper.translate(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdFailed(String message) {
                // Load failures are recorded and passed on to the next loader through loadNext,
                // without calling adListener.
                LogUtils.loge(logTag, StringHelper.translate("") + message);
                loadFailStat(message);
                loadNext();

            }

            // The show event goes to the listener first, then the ad's own ECPM level is reported
            // to Baidu as the winning bid.
            @Override
            public void onAdPresent() {
                LogUtils.logi(logTag, StringHelper.translate(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (splashAd != null) {
                    LogUtils.logd(logTag, StringHelper.translate("")
                            + getSource().getSourceType() + StringHelper.translate("")  + positionId + StringHelper.translate("") + splashAd.getECPMLevel());
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
            }

            @Override
            public void onAdCacheFailed() {
            }

            @Override
            public void onLpClosed() {
                LogUtils.logi(logTag, StringHelper.translate(""));
            }
        });
        // Loading starts only after the listener is registered, so no early callback is missed.
        splashAd.load();
    }

}
