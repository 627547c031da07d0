/*
 * Loads one express native ad view from NativeExpressAD and attaches it to the container in params
 * when shown. loadAd sizes the request to the container's content width in dp, falling back to 320
 * when that width is unknown. On success it stores the first view in expressAdView, reports its
 * eCPM and request id and notifies adListener. showAd renders the view inside a centered
 * FrameLayout and registers destroyAdView with ViewDetachHelper. expressAdView is the state shared
 * by showing, the bid notifications and getExtraJson.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.telmeno.core.adcore.ad.controller.ViewDetachHelper;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.base.utils.log.LogUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class NativeExpressAdLoader extends GdtBaseLoader {
    private NativeExpressADView expressAdView;

    public NativeExpressAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdRequestConfig adRequestConfig, AdListener adListener, String adRequestId) {
        super(context, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
    }

    /**
     * Registered with ViewDetachHelper in showAd, so the SDK view's release goes through that
     * helper.
     */
    private void destroyAdView() {
        if (expressAdView != null) {
            expressAdView.destroy();
        }
    }

    @Override
    protected void onBidSuccess() {
        // A win notice goes out only once a view has loaded.
        if (expressAdView != null) {
            expressAdView.sendWinNotification(winPrice);
        }
    }


    @Override
    protected void showAd(Activity activity) {
        // Needs a loaded view that is not yet attached, plus params. The getParent check keeps a
        // second showAd from adding the same view again, which Android rejects for a view that
        // already has a parent.
        if(expressAdView != null && expressAdView.getParent() == null && params != null){
            ViewGroup container = params.getAdContainer();
            if(container != null) {
                expressAdView.render();
                // The wrapper spans the container's width with wrap-content height, and the ad
                // view is centered inside it, so a narrower ad sits in the middle.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                FrameLayout frameLayout = new FrameLayout(activity);
                lp.gravity = Gravity.CENTER;
                container.addView(frameLayout, lp);
                FrameLayout.LayoutParams adLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                adLp.gravity = Gravity.CENTER;
                frameLayout.addView(expressAdView,adLp);
                ViewDetachHelper.observe(frameLayout,expressAdView,this::destroyAdView);
            }
        }
    }

    @Override
    protected JSONObject getExtraJson() throws Throwable {
        // Reads private fields in turn: the view's own field, one on that object, one declared in
        // the next object's superclass, then the JSON from a field in that result's superclass.
        // Names come from StringHelper.translate, and a null step makes the next getClass call
        // throw.
        Object adData = ReflectUtils.getFieldValue(expressAdView, expressAdView.getClass(), StringHelper.translate(""));
        Object gdtAd = ReflectUtils.getFieldValue(adData, adData.getClass(), StringHelper.translate(""));
        Object adView = ReflectUtils.getFieldValue(gdtAd,gdtAd.getClass().getSuperclass(),StringHelper.translate(""));
        return (JSONObject)ReflectUtils.getFieldValue(adView,adView.getClass().getSuperclass(),StringHelper.translate(""));
    }

    @Override
    protected void loadAd() {
        // This local adListener shadows the field, so callbacks reach the loader's listener
        // through NativeExpressAdLoader.this.
        NativeExpressAD.NativeExpressADListener adListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                LogUtils.logi(logTag, StringHelper.translate(""));
                if (list != null && !list.isEmpty()) {
                    // Only the first view is kept, matching the request count of 1 passed to
                    // loadAD.
                    expressAdView = list.get(0);
                    //获取广告实际eCPM
                    AdData adData = expressAdView.getBoundData();
                    // getBoundData may be null, in which case no price is reported but the load
                    // still succeeds.
                    if(adData != null){
                        reportPrice(adData.getECPM(),adData.getECPMLevel());
                    }
                    setRequestId(expressAdView.getExtraInfo());
                    loaded = true;
                    if (NativeExpressAdLoader.this.adListener != null) {
                        NativeExpressAdLoader.this.adListener.onAdLoaded();
                    }
                } else {
                    // An empty result moves to the next source without recording a failure stat,
                    // unlike onNoAD.
                    loadNext();
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                // The render callbacks only log; rendering itself is started in showAd.
                LogUtils.logi(logTag, StringHelper.translate(""));
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                LogUtils.logi(logTag, StringHelper.translate(""));
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                LogUtils.logi(logTag, StringHelper.translate(""));
                if (NativeExpressAdLoader.this.adListener != null) {
                    NativeExpressAdLoader.this.adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                LogUtils.logi(logTag, StringHelper.translate(""));
                if (NativeExpressAdLoader.this.adListener != null) {
                    NativeExpressAdLoader.this.adListener.onAdClicked();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                LogUtils.logi(logTag, StringHelper.translate(""));
                if (NativeExpressAdLoader.this.adListener != null) {
                    NativeExpressAdLoader.this.adListener.onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                LogUtils.logi(logTag, StringHelper.translate(""));
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtils.logi(logTag, StringHelper.translate(""));
                // On no fill, reportEvent is called with fixed arguments, then the chain moves on
                // and the error code and message are recorded.
                reportEvent("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode() + StringHelper.translate("") + adError.getErrorMsg());
            }
        };

        //广告尺寸自适应。根据容器宽为准
        Context wrapperContext = topActivity != null ? topActivity : context;
        // The width is in dp and stays 320 when there is no container or its content width is not
        // positive, as when getWidth is still 0 before layout. Example: a 1080px container with
        // 24px padding on each side gives 1032px, which px2dp turns into 344dp at density 3.
        int adWidth = 320;
        if(params != null && params.getAdContainer() != null){
            ViewGroup container = params.getAdContainer();
            int padding = container.getPaddingLeft() + container.getPaddingRight();
            int containerWidth = container.getWidth() - padding;
            if(containerWidth>0){
                adWidth = SizeUtils.px2dp(containerWidth);
            }
        }
        NativeExpressAD adManager;
        // A null or empty bidToken gives a plain request; otherwise the token makes it a bidding
        // request.
        if (TextUtils.isEmpty(bidToken)) {
            adManager = new NativeExpressAD(wrapperContext, new ADSize(adWidth, ADSize.AUTO_HEIGHT), codeId, adListener);
        } else {
            adManager = new NativeExpressAD(wrapperContext, new ADSize(adWidth, ADSize.AUTO_HEIGHT), codeId, adListener, bidToken);
        }
        // Video autoplays muted; the autoplay policy value 0 is passed as is.
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build();
        adManager.setVideoOption(option);
        // Requests a single ad.
        adManager.loadAD(1);
    }

    @Override
    protected void onBidFailure(String winnerSourceType, int winnerPrice) {
        // A loss notice is sent only for a loaded view, with the winner's price and source type
        // and a fixed 1.
        if (expressAdView != null) {
            LogUtils.logd(logTag, StringHelper.translate("") + getSource().getSourceType() + StringHelper.translate("") + codeId + StringHelper.translate("") + winnerSourceType + StringHelper.translate("") + winnerPrice);
            expressAdView.sendLossNotification(winnerPrice, 1, winnerSourceType);
        }
    }

    @Override
    public boolean isVideoAd() {
        // Reported as a video ad whatever creative is returned.
        return true;
    }
}
