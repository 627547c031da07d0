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
    private SplashAD splashAd;

    private boolean splashLoaded;
    private boolean videoFinishNotified;

    public TencentSplashLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdRequestConfig adRequestConfig, AdListener adListener, String str) {
        super(context, adSource, positionConfigItem, adRequestConfig, adListener, str);
    }

    private void showSplashAd(Activity activity) {
        boolean z = this.params != null && this.params.getAdContainer() != null;
        boolean z2 = activity != null && !activity.isFinishing();
        boolean z3 = z && this.params.getAdContainer().isAttachedToWindow() && z2;
        LogUtils.logi(this.logTag, StringHelper.translate("") + z3);
        if (z3) {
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
            public void onADLoaded(long j) {
                TencentSplashLoader loader = TencentSplashLoader.this;
                loader.reportPrice(loader.splashAd.getECPM(), TencentSplashLoader.this.splashAd.getECPMLevel());
                TencentSplashLoader.this.splashLoaded = true;
                TencentSplashLoader loader2 = TencentSplashLoader.this;
                loader2.setRequestId(loader2.splashAd.getExtraInfo());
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
            public void onADTick(long j) {
                if (j <= 900 && TencentSplashLoader.this.adListener != null && !TencentSplashLoader.this.videoFinishNotified) {
                    LogUtils.logi(TencentSplashLoader.this.logTag, StringHelper.translate("") + j);
                    TencentSplashLoader.this.adListener.onVideoFinish();
                    TencentSplashLoader.this.videoFinishNotified = true;
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                String str;
                int i = 500;
                if (adError != null) {
                    i = adError.getErrorCode();
                    str = adError.getErrorMsg();
                } else {
                    str = "";
                }
                LogUtils.loge(TencentSplashLoader.this.logTag, StringHelper.translate("") + i + StringHelper.translate("") + str);
                TencentSplashLoader.this.loaded = false;
                if (TencentSplashLoader.this.splashLoaded) {
                    TencentSplashLoader.this.notifyShowFailed(i, str);
                    TencentSplashLoader.this.showFailStat(i + StringHelper.translate("") + str);
                    return;
                }
                TencentSplashLoader.this.reportEvent("", 0, 3);
                TencentSplashLoader.this.loadFailStat(i + StringHelper.translate("") + str);
                TencentSplashLoader.this.loadNext();
            }
        };
        if (TextUtils.isEmpty(this.bidToken)) {
            this.splashAd = new SplashAD(this.context, codeId, listener, 5000);
        } else {
            this.splashAd = new SplashAD(this.context, codeId, listener, 5000, this.bidToken);
        }
        this.splashAd.fetchAdOnly();
    }

    @Override
    protected void onBidFailure(String str, int i) {
        if (this.splashAd != null) {
            LogUtils.logd(this.logTag, StringHelper.translate("") + getSource().getSourceType() + StringHelper.translate("") + this.positionId + StringHelper.translate("") + str + StringHelper.translate("") + i);
            this.splashAd.sendLossNotification(i, 1, str);
        }
    }
}
