/*
 * Banner loader built on GdtBaseLoader around UnifiedBannerView. loadAd needs topActivity. It
 * creates bannerView with or without bidToken, turns refresh off, and starts the load. Its
 * listener forwards receive, exposure, close and click to adListener, recording price and request
 * id on receive. showAd attaches the view to the params container once. onBidSuccess and
 * onBidFailure report the auction outcome to the view. getExtraJson walks a chain of private
 * fields inside bannerView.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.base.utils.log.LogUtils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * BANNER
 */
public class QqBannerAdapter extends GdtBaseLoader {

    /**
     * Makes the no-ad path run once per adapter, even if onNoAD fires repeatedly. That path is the
     * event report, loadNext and the failure stat.
     */
    private boolean noAdReported;
    /**
     * Created in loadAd, so it stays null if no activity was available. The bid callbacks and
     * destroy check it for that reason.
     */
    private UnifiedBannerView bannerView;

    public QqBannerAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem, AdRequestConfig adRequestConfig, AdListener adListener, String sceneId) {
        super(context, adSource, adPosItem, adRequestConfig, adListener, sceneId);
    }

    @Override
    protected void onBidSuccess() {
        if (null != bannerView) {
            // winPrice comes from the base class and is sent to the view as the winning price.
            bannerView.sendWinNotification(winPrice);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        LogUtils.logi(null, StringHelper.translate(""));
        // The view is destroyed only if loadAd got far enough to create it.
        if (null != bannerView) {
            bannerView.destroy();
        }
    }

    @Override
    protected JSONObject getExtraJson() throws Throwable {
        // Ten reflective reads follow, each naming a field together with the class that declares
        // it: the object's own class, its superclass, or its grandparent class. The last value is
        // cast to JSONObject. A missing field or a null link anywhere in the chain throws to the
        // caller. This needs a created bannerView.
        Object root = ReflectUtils.getFieldValue(bannerView, bannerView.getClass(), StringHelper.translate(""));
        Object inner = ReflectUtils.getFieldValue(root, root.getClass().getSuperclass().getSuperclass(), StringHelper.translate(""));
        Object step = ReflectUtils.getFieldValue(inner, inner.getClass(), StringHelper.translate(""));
        Object nextStep = ReflectUtils.getFieldValue(step, step.getClass(), StringHelper.translate(""));
        step = ReflectUtils.getFieldValue(nextStep, nextStep.getClass().getSuperclass(), StringHelper.translate(""));
        nextStep = ReflectUtils.getFieldValue(step, step.getClass(), StringHelper.translate(""));
        step = ReflectUtils.getFieldValue(nextStep, nextStep.getClass(), StringHelper.translate(""));
        nextStep = ReflectUtils.getFieldValue(step, step.getClass(), StringHelper.translate(""));
        step = ReflectUtils.getFieldValue(nextStep, nextStep.getClass().getSuperclass(), StringHelper.translate(""));
        nextStep = ReflectUtils.getFieldValue(step, step.getClass().getSuperclass(), StringHelper.translate(""));
        return (JSONObject) nextStep;


    }

    @Override
    protected void showAd(Activity activity) {
        // Showing needs a created banner plus params carrying an ad container. Otherwise nothing
        // happens.
        if (bannerView != null && params != null && params.getAdContainer() != null) {
            // The parent check stops repeated showAd calls from adding the same view twice.
            // addView rejects a child that already has a parent.
            if (bannerView.getParent() == null) {
                params.getAdContainer().addView(bannerView);
                // destroy is passed to ViewDetachHelper.observe together with the container and
                // the banner.
                com.telmeno.core.adcore.ad.controller.ViewDetachHelper.observe(params.getAdContainer(), bannerView, this::destroy);
            }
        }
    }

    @Override
    protected void loadAd() {
        // Without an activity the banner cannot be constructed, so the attempt counts as a failed
        // load. It is logged, the next source is tried, the failure is recorded, and in debug mode
        // a toast shows the source name and message.
        if (topActivity == null) {
            String errorMsg = StringHelper.translate("");
            LogUtils.logi(logTag, errorMsg);
            loadNext();
            loadFailStat(errorMsg);
            if (AdCore.getConfig().isDebugMode()) {
                Toast.makeText(context, StringHelper.translate("") + sourceName + " " + errorMsg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedBannerADListener adListener = new UnifiedBannerADListener() {

            @Override
            public void onADReceive() {
                // Price and request id are stored before adListener.onAdLoaded fires.
                reportPrice(bannerView.getECPM(),bannerView.getECPMLevel());
                setRequestId(bannerView.getExtraInfo());
                if (QqBannerAdapter.this.adListener != null) {
                    QqBannerAdapter.this.adListener.onAdLoaded();
                }
            }

            @Override
            public void onADExposure() {
                if (QqBannerAdapter.this.adListener != null) {
                    QqBannerAdapter.this.adListener.onAdShowed();
                }
            }

            @Override
            public void onADClosed() {
                if (QqBannerAdapter.this.adListener != null) {
                    QqBannerAdapter.this.adListener.onAdClosed();
                }
            }

            @Override
            public void onADClicked() {
                if (QqBannerAdapter.this.adListener != null) {
                    QqBannerAdapter.this.adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtils.logi(logTag, StringHelper.translate("") + adError.getErrorCode());
                if (!noAdReported) {
                    // The event arguments are passed through as given.
                    reportEvent("", 0, 3);
                    loadNext();
                    loadFailStat(adError.getErrorCode() + StringHelper.translate("") + adError.getErrorMsg());
                    noAdReported = true;
                }
            }
        };

        // A non-empty bidToken selects the five-argument constructor, with null as its fourth
        // argument, making this a bid-based banner.
        if (TextUtils.isEmpty(bidToken)) {
            bannerView = new UnifiedBannerView(topActivity, codeId, adListener);
        } else {
            bannerView = new UnifiedBannerView(topActivity, codeId, adListener, null, bidToken);
        }
        //广点通传0不刷新
        bannerView.setRefresh(0);
        // Loading starts only after refresh has been set.
        bannerView.loadAD();
    }

    @Override
    protected void onBidFailure(String winnerSourceType, int winnerPrice) {
        if (null != bannerView) {
            LogUtils.logd(logTag, StringHelper.translate("") + getSource().getSourceType() + StringHelper.translate("") + positionId + StringHelper.translate("") + winnerSourceType + StringHelper.translate("") + winnerPrice);
            // Sends a loss notification carrying the winner's price, reason code 1 and the
            // winner's source type.
            bannerView.sendLossNotification(winnerPrice, 1, winnerSourceType);
        }
    }

    @Override
    public boolean isBannerAd() {
        return true;
    }
}
