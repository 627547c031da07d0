/*
 * Loads one Baidu express feed ad for an ad position, renders it, and later attaches its view to
 * the request's container. loadAd starts the request. On a non-empty result the first response is
 * kept in expressResponse, given an interaction listener and rendered, and only a successful
 * render reports the ad as loaded to adListener. Any no-ad result, failure or render error records
 * a failure stat and hands over to the next loader through loadNext. For special sources the
 * response's ECPM level becomes the bidding price; a win is reported on exposure and a loss
 * through notifyBiddingFail.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ScreenUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Feed-type loader whose only ad state is the single response kept from the latest successful
 * load.
 */
public class BaiduExpressAd extends PriceAdLoader {

    /**
     * Built once per loader from the context and the inherited codeId, and reused by every loadAd
     * call.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * First response of the latest successful load and null until then; the null checks in showAd,
     * notifyBiddingFail and onAdExposed cover a load that has not finished or that failed.
     */
    private ExpressResponse expressResponse;

    public BaiduExpressAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdRequestConfig requestParam, AdListener adListener, String strategyId) {
        super(context, adSource, positionConfigItem, requestParam, adListener, strategyId);
        nativeManager = new BaiduNativeManager(context, codeId);
    }

    @Override
    protected void notifyBiddingFail(AdLoader adLoader) {
        // The base class is notified first; the SDK loss report below runs only when a response
        // exists to report on.
        super.notifyBiddingFail(adLoader);
        if (expressResponse == null) {
            return;
        }
        String price = getPriceText();
        HashMap<String, Object> map = buildReportMap(adLoader);
        LogUtils.logd(logTag, StringHelper.translate("") + getSource().getSourceType() + StringHelper.translate("") + codeId + StringHelper.translate("") + price + StringHelper.translate("") + map.toString());
        // Sends the price text and the report map built from the winning loader to the SDK as a
        // bidding loss.
        expressResponse.biddingFail(price, map);
    }

    @Override
    protected void showAd(Activity activity) {
        // Fails with code -100 when nothing was loaded or the SDK says the response is no longer
        // available, so an unavailable ad is never attached.
        if (expressResponse == null || !expressResponse.isAdAvailable()) {
            notifyShowFailed(-100, StringHelper.translate(""));
            return;
        }
        View adView = expressResponse.getExpressAdView();
        // adContainer comes from the inherited params field; the local params declared below only
        // shadows that name from its own declaration onward.
        ViewGroup adContainer = params.getAdContainer();
        // A container and a rendered view are both required; if either is missing, the result is
        // the same -100 show failure.
        if (adContainer == null || adView == null) {
            notifyShowFailed(-100, StringHelper.translate(""));
            return;
        }

        ViewGroup.LayoutParams params;
        // Style type 41 gets a fixed width of three quarters of the screen, e.g. a 1080 px screen
        // gives 1080 * 3 / 4 = 810 px; every other style fills the container's width. Height wraps
        // content in both cases.
        if (expressResponse.getStyleType() == 41) {
            int width = ScreenUtils.getScreenWidth() * 3 / 4;
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            params = layoutParams;
        } else {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params = layoutParams;
        }
        // The activity is bound before the view is added, so interactions on the attached view
        // already have an activity to use.
        expressResponse.bindInteractionActivity(activity);
        adContainer.addView(adView, params);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }


    @Override
    protected void loadAd() {
        // No request options are set, so the builder's defaults are used.
        RequestParameters requestParameters = new RequestParameters.Builder()
                .build();

        nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onLpClosed() {
                LogUtils.logi(logTag, StringHelper.translate(""));
            }

            @Override
            public void onNativeFail(int reason, String message) {
                // Request failures, onNoAd and render errors all end the same way: log, record a
                // failure stat, then move on with loadNext.
                String errorMessage = reason + StringHelper.translate("") + message;
                LogUtils.loge(logTag, StringHelper.translate("") + errorMessage);
                loadFailStat(errorMessage);
                loadNext();
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> expressResponses) {
                LogUtils.logi(logTag, StringHelper.translate(""));
                // A null or empty list counts as a failed load and moves on to the next loader.
                if (expressResponses == null || expressResponses.size() == 0) {
                    loadFailStat(StringHelper.translate(""));
                    loadNext();
                    return;
                }
                // Only the first response is used; any others in the list are ignored.
                expressResponse = expressResponses.get(0);
                if (isSpecialSource()) {
                    // For special sources, the SDK's ECPM level string is parsed into the price
                    // this loader bids with.
                    double price = parsePrice(expressResponse.getECPMLevel());
                    setBiddingPrice(price);
                }
                // The listener is set before render() so that the render success or failure
                // callback is delivered to it.
                expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdUnionClick() {
                        LogUtils.loge(logTag, StringHelper.translate(""));
                    }

                    @Override
                    public void onAdClick() {
                        LogUtils.loge(logTag, StringHelper.translate(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdExposed() {
                        LogUtils.loge(logTag, StringHelper.translate(""));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Exposure is where a special source reports its win, passing the same
                        // ECPM level back to the SDK.
                        if (isSpecialSource() && expressResponse != null) {
                            LogUtils.logd(logTag, StringHelper.translate("") + getSource().getSourceType() + StringHelper.translate("") + codeId + StringHelper.translate("") + expressResponse.getECPMLevel());
                            expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                        }
                    }

                    //渲染失败回调
                    @Override
                    public void onAdRenderFail(View view, String message, int errorCode) {
                        // A render failure is handled like a load failure: the stored response is
                        // kept, but the chain moves on.
                        String errorMessage = errorCode + StringHelper.translate("") + message;
                        LogUtils.loge(logTag, StringHelper.translate("") + errorMessage);
                        loadFailStat(errorMessage);
                        loadNext();
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float width, float height) {
                        //渲染成功回调
                        LogUtils.loge(logTag, StringHelper.translate("") + width + StringHelper.translate("") + height);
                        // Loading is reported only here, after rendering succeeds, and not when
                        // the response list arrives.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                });
                expressResponse.render();
            }

            @Override
            public void onNoAd(int reason, String message) {
                String errorMessage = reason + StringHelper.translate("") + message;
                LogUtils.loge(logTag, StringHelper.translate("") + errorMessage);
                loadFailStat(errorMessage);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(logTag, StringHelper.translate(""));
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.logi(logTag, StringHelper.translate(""));
            }
        });
    }

}
