/*
 * Fetches a Tencent splash ad ahead of time and shows it later in the container held by params.
 * loadAd creates the SplashAD with a 5000 ms timeout, using the bid token when one is set, and
 * only fetches. onADLoaded reports the price, sets splashLoaded and notifies listeners; showAd
 * later places the ad if the container and activity pass the checks. onNoAD uses splashLoaded to
 * decide its meaning: before a load it is a load failure passed to loadNext, and after one it is a
 * show failure. Bid outcomes go back to the SDK as win or loss notices.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.base.utils.log.LogUtils;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class TencentSplashLoader extends GdtBaseLoader {
    /**
     * Null until loadAd runs. The bid callbacks check for null, but showSplashAd uses it directly,
     * so a show must follow a load.
     */
    private SplashAD splashAd;

    /**
     * Set in onADLoaded and never cleared here. onNoAD uses it to tell a failed load from a failed
     * show.
     */
    private boolean splashLoaded;
    /**
     * Keeps onVideoFinish to a single call despite repeated ticks. It is never reset, so a reused
     * loader will not notify again.
     */
    private boolean videoFinishNotified;

    public TencentSplashLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdRequestConfig adRequestConfig, AdListener adListener, String positionId) {
        super(context, adSource, positionConfigItem, adRequestConfig, adListener, positionId);
    }

    private void showSplashAd(Activity activity) {
        boolean hasContainer = this.params != null && this.params.getAdContainer() != null;
        boolean activityAlive = activity != null && !activity.isFinishing();
        // All of these must hold: params and its container exist, the container is attached to a
        // window, and the activity is non-null and not finishing. If any check fails, the show is
        // reported as failed with code -500 and a show-fail stat.
        boolean canShow = hasContainer && this.params.getAdContainer().isAttachedToWindow() && activityAlive;
        LogUtils.logi(this.logTag, StringHelper.translate("") + canShow);
        if (canShow) {
            this.splashAd.showAd(this.params.getAdContainer());
            return;
        }
        LogUtils.loge(null, StringHelper.translate(""));
        notifyShowFailed(-500, StringHelper.translate(""));
        showFailStat(StringHelper.translate(""));
    }

    @Override
    protected void onBidSuccess() {
        if (this.splashAd != null) {
            // winPrice comes from the base loader.
            this.splashAd.sendWinNotification(this.winPrice);
        }
    }

    @Override
    protected void showAd(Activity activity) {
        showSplashAd(activity);
    }

    @Override
    protected JSONObject getExtraJson() throws Throwable {
        // Walks nested private fields of the SDK objects down to the raw response JSON
        SplashAD splashAD = this.splashAd;
        // Each step reads one named field by reflection: the first from SplashAD's grandparent
        // class, the middle ones from the runtime class, and the last from value4's superclass. If
        // any link is missing, the call throws, and the throws Throwable clause passes that to the
        // caller.
        Object value1 = ReflectUtils.getFieldValue(splashAD, splashAD.getClass().getSuperclass().getSuperclass(), StringHelper.translate(""));
        Object value2 = ReflectUtils.getFieldValue(value1, value1.getClass(), StringHelper.translate(""));
        Object value3 = ReflectUtils.getFieldValue(value2, value2.getClass(), StringHelper.translate(""));
        Object value4 = ReflectUtils.getFieldValue(value3, value3.getClass(), StringHelper.translate(""));
        return (JSONObject) ReflectUtils.getFieldValue(value4, value4.getClass().getSuperclass(), StringHelper.translate(""));
    }

    @Override
    public boolean hasActivity() {
        return true;
    }

    @Override
    public boolean isPriceReportSupported() {
        // Matches onADLoaded, which reports the SDK's ECPM and ECPM level.
        return true;
    }

    @Override
    protected void loadAd() {
        SplashADListener listener = new SplashADListener() {

            @Override
            public void onADPresent() {
                LogUtils.logi(TencentSplashLoader.this.logTag, StringHelper.translate(""));
                if (TencentSplashLoader.this.adListener != null) {
                    TencentSplashLoader.this.adListener.onAdShowed();
                }
            }

            @Override
            public void onADExposure() {
                // Exposure only logs; listeners learn of the show from onADPresent.
                LogUtils.logi(TencentSplashLoader.this.logTag, StringHelper.translate(""));
            }

            @Override
            public void onADClicked() {
                LogUtils.logi(TencentSplashLoader.this.logTag, StringHelper.translate(""));
                if (TencentSplashLoader.this.adListener != null) {
                    TencentSplashLoader.this.adListener.onAdClicked();
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                // The price and request id are recorded before onAdLoaded fires, so listeners find
                // them ready.
                TencentSplashLoader.this.reportPrice(TencentSplashLoader.this.splashAd.getECPM(), TencentSplashLoader.this.splashAd.getECPMLevel());
                TencentSplashLoader.this.splashLoaded = true;
                TencentSplashLoader.this.setRequestId(TencentSplashLoader.this.splashAd.getExtraInfo());
                if (TencentSplashLoader.this.adListener != null) {
                    TencentSplashLoader.this.adListener.onAdLoaded();
                }
            }

            @Override
            public void onADDismissed() {
                LogUtils.logi(TencentSplashLoader.this.logTag, StringHelper.translate(""));
                if (TencentSplashLoader.this.adListener != null) {
                    TencentSplashLoader.this.adListener.onAdClosed();
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // Fires once, the first time the countdown is at or below 900 ms. For ticks at
                // 1850 and 850, the 850 tick triggers it and the flag blocks later ticks. With no
                // listener, the flag stays false.
                if (millisUntilFinished <= 900 && TencentSplashLoader.this.adListener != null && !TencentSplashLoader.this.videoFinishNotified) {
                    LogUtils.logi(TencentSplashLoader.this.logTag, StringHelper.translate("") + millisUntilFinished);
                    TencentSplashLoader.this.adListener.onVideoFinish();
                    TencentSplashLoader.this.videoFinishNotified = true;
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                String msg;
                // Without an AdError, the code defaults to 500 and the message is empty.
                int code = 500;
                if (adError != null) {
                    code = adError.getErrorCode();
                    msg = adError.getErrorMsg();
                } else {
                    msg = "";
                }
                LogUtils.loge(TencentSplashLoader.this.logTag, StringHelper.translate("") + code + StringHelper.translate("") + msg);
                // The loaded flag is cleared on both paths.
                TencentSplashLoader.this.loaded = false;
                // After a successful fetch, a no-ad callback means the show failed, so loading
                // does not move on.
                if (TencentSplashLoader.this.splashLoaded) {
                    TencentSplashLoader.this.notifyShowFailed(code, msg);
                    TencentSplashLoader.this.showFailStat(code + StringHelper.translate("") + msg);
                    return;
                }
                // Before any load, this counts as a load failure: an event, a stat, then loadNext.
                TencentSplashLoader.this.reportEvent("", 0, 3);
                TencentSplashLoader.this.loadFailStat(code + StringHelper.translate("") + msg);
                TencentSplashLoader.this.loadNext();
            }
        };
        // A null or empty token uses the plain constructor; otherwise the token goes with the
        // request so the SDK serves the ad that won the bid.
        if (TextUtils.isEmpty(this.bidToken)) {
            this.splashAd = new SplashAD(this.context, codeId, listener, 5000);
        } else {
            this.splashAd = new SplashAD(this.context, codeId, listener, 5000, this.bidToken);
        }
        // Fetches without showing; the show waits for showAd, which calls showSplashAd.
        this.splashAd.fetchAdOnly();
    }

    @Override
    protected void onBidFailure(String winnerSourceType, int winnerPrice) {
        if (this.splashAd != null) {
            LogUtils.logd(this.logTag, StringHelper.translate("") + getSource().getSourceType() + StringHelper.translate("") + this.positionId + StringHelper.translate("") + winnerSourceType + StringHelper.translate("") + winnerPrice);
            // Passes the winning price and winner's source type to the SDK. The 1 is passed as
            // given.
            this.splashAd.sendLossNotification(winnerPrice, 1, winnerSourceType);
        }
    }
}
