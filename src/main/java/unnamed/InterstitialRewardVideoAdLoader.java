/*
 * Loads and shows a full-screen UnifiedInterstitialAD and reports it to the GdtBaseLoader bidding
 * flow as a reward video source. loadAd needs topActivity. It builds a listener, creates the ad
 * with or without bidToken, applies videoMode through applyVideoOption and calls loadFullScreenAD.
 * onADReceive reports the price and request id, marks loaded and notifies adListener. Later
 * callbacks forward show, click, video-finish, reward and close events. interstitialAd is the
 * state shared by showAd, the bid notifications, getExtraJson and destroy, which all depend on
 * loadAd having created it.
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
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class InterstitialRewardVideoAdLoader extends GdtBaseLoader {
    private UnifiedInterstitialAD interstitialAd;

    public InterstitialRewardVideoAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdRequestConfig adRequestConfig, AdListener adListener, String adRequestId) {
        super(context, adSource, positionConfigItem, adRequestConfig, adListener, adRequestId);
    }

    /**
     * A videoMode of 0 leaves the SDK defaults. 1 mutes both autoplay and the detail page, and any
     * other non-zero value sets both to unmuted. It does nothing until loadAd has created
     * interstitialAd.
     */
    private void applyVideoOption(){
        if(interstitialAd != null && videoMode != 0){
            boolean muted = videoMode == 1;
            VideoOption option = new VideoOption.Builder()
                    .setAutoPlayMuted(muted)
                    .setDetailPageMuted(muted)
                    .build();
            interstitialAd.setVideoOption(option);
        }
    }

    @Override
    protected void onBidSuccess() {
        // A win notice goes out only once an ad object exists; winPrice comes from the base
        // bidding state.
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(winPrice);
        }
    }


    @Override
    public void destroy() {
        super.destroy();
        // With no ad created yet, only the base cleanup has run.
        if(interstitialAd != null){
            interstitialAd.destroy();
        }
    }

    @Override
    protected JSONObject getExtraJson() throws Throwable {
        // Follows private fields by reflection. It starts two superclasses above the ad's runtime
        // class and passes through four intermediate objects. The JSON is read from a field
        // declared in the superclass of the last one, and every field name comes from
        // StringHelper.translate. A null intermediate makes the next getClass call throw.
        Object adData = ReflectUtils.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringHelper.translate(""));
        Object gdtAd = ReflectUtils.getFieldValue(adData, adData.getClass(), StringHelper.translate(""));
        Object adView = ReflectUtils.getFieldValue(gdtAd, gdtAd.getClass(), StringHelper.translate(""));
        Object dataManager = ReflectUtils.getFieldValue(adView, adView.getClass(), StringHelper.translate(""));
        return (JSONObject) ReflectUtils.getFieldValue(dataManager, dataManager.getClass().getSuperclass(), StringHelper.translate(""));
    }

    @Override
    protected void showAd(Activity activity) {
        // Does nothing if no ad was created, for example when loadAd returned early without
        // topActivity.
        if (interstitialAd != null){
            interstitialAd.showFullScreenAD(activity);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Classifies this loader as a reward video source for the pipeline.
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected void loadAd() {
        // The SDK ad is constructed with an Activity, so without topActivity the request is
        // abandoned. The chain moves on through loadNext, the failure is recorded, and in debug
        // mode a toast shows the position id with the message.
        if (topActivity == null) {
            String msg = StringHelper.translate("");
            LogUtils.logi(logTag, msg);
            loadNext();
            loadFailStat(msg);
            if(AdCore.getConfig().isDebugMode()){
                Toast.makeText(context,StringHelper.translate("")+positionId+" "+msg,Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // This local adListener shadows the field of the same name, which is why callbacks reach
        // the loader's listener through InterstitialRewardVideoAdLoader.this.
        UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                LogUtils.logi(null, StringHelper.translate(""));
                // The price and request id are set before loaded is marked and onAdLoaded fires,
                // so both are in place when the listener is notified.
                reportPrice(interstitialAd.getECPM(),interstitialAd.getECPMLevel());
                setRequestId(interstitialAd.getExtraInfo());
                loaded = true;
                if (InterstitialRewardVideoAdLoader.this.adListener != null) {
                    InterstitialRewardVideoAdLoader.this.adListener.onAdLoaded();
                }
                // The media listener is attached only after a successful receive; apart from
                // logging, only onVideoComplete forwards anything, as onVideoFinish.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        LogUtils.logi(null, StringHelper.translate(""));
                    }

                    @Override
                    public void onVideoLoading() {
                        LogUtils.logi(null, StringHelper.translate(""));
                    }

                    @Override
                    public void onVideoReady(long l) {
                        LogUtils.logi(null, StringHelper.translate("") + l);
                    }

                    @Override
                    public void onVideoStart() {
                        LogUtils.logi(null, StringHelper.translate(""));
                    }

                    @Override
                    public void onVideoPause() {
                        LogUtils.logi(null, StringHelper.translate(""));
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(null, StringHelper.translate(""));
                        if(InterstitialRewardVideoAdLoader.this.adListener != null){
                            InterstitialRewardVideoAdLoader.this.adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        // adError may be null here, in which case only the prefix is logged,
                        // without message or code.
                        LogUtils.logi(null, StringHelper.translate("") + (adError != null ? StringHelper.translate("") + adError.getErrorMsg() + StringHelper.translate("") + adError.getErrorCode() : ""));
                    }

                    @Override
                    public void onVideoPageOpen() {
                        LogUtils.logi(null, StringHelper.translate(""));
                    }

                    @Override
                    public void onVideoPageClose() {
                        LogUtils.logi(null, StringHelper.translate(""));
                    }
                });
            }

            @Override
            public void onADExposure() {
                LogUtils.logi(null, StringHelper.translate(""));
                if (InterstitialRewardVideoAdLoader.this.adListener != null) {
                    InterstitialRewardVideoAdLoader.this.adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                LogUtils.logi(null, StringHelper.translate(""));
                if (InterstitialRewardVideoAdLoader.this.adListener != null) {
                    InterstitialRewardVideoAdLoader.this.adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADOpened() {
                LogUtils.logi(null, StringHelper.translate(""));
            }

            /**
             * 全屏视频页面关闭回调
             */
            @Override
            public void onADClosed() {
                LogUtils.logi(null, StringHelper.translate(""));
                if (InterstitialRewardVideoAdLoader.this.adListener != null) {
                    // Closing the page reports reward finish and then close, with no check that
                    // the video completed.
                    InterstitialRewardVideoAdLoader.this.adListener.onRewardFinish();
                    InterstitialRewardVideoAdLoader.this.adListener.onAdClosed();
                }
            }


            @Override
            public void onNoAD(AdError adError) {
                // On no fill, reportEvent is called with fixed arguments, then the chain moves to
                // the next source and the code and message are joined into the failure stat.
                reportEvent("", 0, 3);
                LogUtils.logi(null, StringHelper.translate("") + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + StringHelper.translate("") + adError.getErrorMsg());
            }

            @Override
            public void onVideoCached() {
                LogUtils.logi(null, StringHelper.translate(""));
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        };

        // A null or empty bidToken gives a plain request; otherwise the token is passed, with null
        // as the fourth argument, for a bidding request.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(topActivity, codeId, adListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(topActivity, codeId, adListener, null, bidToken);
        }
        // Video options are applied after construction and before loadFullScreenAD, so they take
        // effect for this load.
        applyVideoOption();
        interstitialAd.loadFullScreenAD();
    }

    @Override
    protected void onBidFailure(String winnerSourceType, int winnerPrice) {
        // A loss notice is sent only when an ad object exists. It passes the winner's price and
        // source type with a fixed 1 as the second argument.
        if (interstitialAd != null) {
            LogUtils.logd(logTag, StringHelper.translate("") + getSource().getSourceType() + StringHelper.translate("") + codeId + StringHelper.translate("") + winnerSourceType + StringHelper.translate("") + winnerPrice);
            interstitialAd.sendLossNotification(winnerPrice, 1, winnerSourceType);
        }
    }

    @Override
    public boolean isVideoAd() {
        return true;
    }

    @Override
    protected boolean isPreloadable() {
        // Marked preloadable, alongside isVideoAd returning true.
        return true;
    }
}
