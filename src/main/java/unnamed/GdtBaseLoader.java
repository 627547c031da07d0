/*
 * Subclasses implement loadAd and showAd and call reportPrice and setRequestId from their SDK load
 * callback; this class supplies the shared parts around that. It captures the current activity and
 * the source type once, in the constructor. A loader made while no activity is current therefore
 * keeps a null activity, and createRewardVideoAd then falls back to the plain context. The
 * capability flags all default to false. fillAdInfo fills the ad info from a subclass's
 * getExtraJson and turns any failure into a log line and a recorded class name.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.adcore.core.ErrorInfoAdListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.api.AntiAddictionAPI;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * The base of every GDT (Tencent) loader: the GDT ads are bid on the client, so the SDK's eCPM (in fen) becomes
 * this loader's price ({@link #reportPrice}); when it wins, the ad is told at its show ({@link #onBidSuccess()}),
 * and when another loader wins, it is told the winner's network and price ({@link #onBidFailure}).
 */
public abstract class GdtBaseLoader extends AdLoader {

    /** The name of the ad network, for the debug messages. */
    protected final String sourceName;
    /** The app's current activity when the loader was made: the GDT SDK shows its ads over it. */
    protected final Activity topActivity;
    /** The server's bid token of the ad; none is handed out, so the SDK is asked without one. */
    protected String bidToken;
    /** This loader's own price, in fen, as the SDK told it. */
    protected int winPrice;
    protected boolean loaded;
    /** How a video plays: 0 as the SDK likes, 1 muted, 2 with sound. */
    protected int videoMode;
    protected boolean volumeOn;

    protected GdtBaseLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                            AdRequestConfig adRequestConfig, AdListener adListener, String positionId) {
        super(context, adSource, positionConfigItem, adRequestConfig, adListener, positionId);
        // A null source leaves sourceName null rather than throwing.
        this.sourceName = adSource != null ? adSource.getSourceType() : null;
        // Read once here, so a later change of activity does not update it.
        this.topActivity = AntiAddictionAPI.getInstance().getCurrentActivity();
    }

    /** Whether the config item lets this loader bid. */
    protected boolean supportsBidding() {
        // A null config item means the loader does not bid.
        return positionConfigItem != null && positionConfigItem.isBidding();
    }

    @Override
    public boolean isBiddable() {
        return supportsBidding();
    }

    /**
     * These defaults all report false; a subclass overrides the ones that apply, as
     * GdtRewardVideoLoader does for hasActivity.
     */
    public boolean hasActivity() {
        return false;
    }

    public boolean isBannerAd() {
        return false;
    }

    public boolean isPriceReportSupported() {
        return false;
    }

    protected boolean isPreloadable() {
        return false;
    }

    protected void onResume() {
    }

    /** The SDK's price of the loaded ad becomes this loader's bid, in yuan. */
    protected void reportPrice(int ecpm, String ecpmLevel) {
        LogUtils.logd(logTag, getLoaderName() + " ecpm " + ecpm + " level " + ecpmLevel);
        winPrice = ecpm;
        // The fen price stays unchanged in winPrice for the SDK's win notice, while the bid itself
        // is in yuan: an ecpm of 350 becomes 3.5.
        setBiddingPrice(ecpm / 100.0);
    }

    /** Keeps the SDK's request id of the loaded ad for the statistics. */
    protected void setRequestId(Map<String, Object> extraInfo) {
        // A null map or a non-String value leaves the stored request id unchanged.
        Object requestId = extraInfo != null ? extraInfo.get(StringHelper.translate("")) : null;
        if (requestId instanceof String) {
            adInfoHolder.setPlacementRequestId((String) requestId);
        }
    }

    /**
     * Only logs; neither the price nor the type is sent anywhere from here.
     */
    protected void reportEvent(String event, int price, int type) {
        LogUtils.logd(logTag, getLoaderName() + " event " + event + " price " + price + " type " + type);
    }

    /** The ad failed to show after it loaded. */
    protected void notifyShowFailed(int code, String msg) {
        ((ErrorInfoAdListener) adListener).onAdShowFailed(new ErrorInfo(code, msg));
    }

    protected RewardVideoAD createRewardVideoAd(Activity activity, String codeId, RewardVideoADListener listener,
                                                boolean volumeOn) {
        // A null activity falls back to the loader's context.
        return new RewardVideoAD(activity != null ? activity : context, codeId, listener, volumeOn);
    }

    /** This loader won the bidding. */
    protected void onBidSuccess() {
    }

    /** Another network won the bidding at its price, in fen. */
    protected void onBidFailure(String winnerSourceType, int winnerPrice) {
    }

    @Override
    public void show(Activity activity) {
        // Only a loader whose item allows bidding sends the win notice, and it does so before the
        // base show runs.
        if (isBiddable()) {
            onBidSuccess();
        }
        super.show(activity);
    }

    @Override
    protected void notifyBiddingFail(AdLoader winner) {
        // The winner's eCPM is in yuan; multiplying by 100 and rounding gives fen, so 0.876
        // becomes 87.6 and then 88.
        onBidFailure(winner.getSource().getSourceType(), (int) Math.round(winner.getEcpm() * 100));
    }

    /** A GDT self-rendered ad's views must sit in the SDK's NativeAdContainer. */
    @Override
    protected NativeAdRender createNativeAdView(NativeAdRender adView) {
        // A non-null template is wrapped in AdViewWrapper; null stays null.
        return adView != null ? new AdViewWrapper(adView) : null;
    }

    @Override
    protected void fillAdInfo() {
        // Throwable is caught, so any failure inside getExtraJson, a null step included, only logs
        // and marks the ad info instead of breaking the load.
        try {
            JSONObject adJson = getExtraJson();
            // A null JSON leaves the ad info as it was, and a missing key sets that field to null.
            if (adJson != null) {
                adInfoHolder.setAdAppName(adJson.optString(StringHelper.translate(""), null));
                adInfoHolder.setAdTitle(adJson.optString(StringHelper.translate(""), null));
                adInfoHolder.setAdDesc(adJson.optString(StringHelper.translate(""), null));
            }
        } catch (Throwable tr) {
            LogUtils.loge(logTag, getLoaderName() + " has no readable ad info: " + tr);
            adInfoHolder.setAdReflectionAbnormalClassName(getClass().getName());
        }
    }
}
