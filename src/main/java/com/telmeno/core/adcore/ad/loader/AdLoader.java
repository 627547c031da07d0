/*
 * Subclasses request an ad from one network in loadAd and feed the SDK's events into adListener.
 * adListener is always a LoaderCallback wrapping the worker's AdRequestConfig. It keeps the loaded
 * and failed flags, stamps timings into adInfoHolder, reports to AdStatisticsReporter and
 * AdEventDispatcher, and then forwards each event. load stamps the request before loadAd runs.
 * show asks the dispatcher first, marks the show start, and only then calls showAd. Whichever of
 * loaded and failed is set first wins, and a later load result is dropped.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.telmeno.core.AdEventDispatcher;
import com.telmeno.core.AdStatisticsReporter;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.adcore.core.ErrorInfoAdListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;

import org.json.JSONObject;

import unnamed.AdSource;
import unnamed.BaseNativeAd;
import unnamed.NativeAdRender;
import unnamed.NativeAdViewFactory;
import unnamed.NativeRenderFactory;

/**
 * Loads and shows one ad of one network for one config item. A loader reports its events to its callback
 * ({@link #adListener}); a failed load is recorded with {@link #loadFailStat(String)} and handed on with
 * {@link #loadNext()}.
 */
public abstract class AdLoader {

    protected final String logTag = getClass().getSimpleName();
    protected final Context context;
    protected final AdSource adSource;
    protected final PositionConfigBean.PositionConfigItem positionConfigItem;
    /** The ad events of this load. */
    protected final AdRequestConfig adListener;
    /** Where the ad shows, and how a native ad is rendered. */
    protected final AdListener params;
    /**
     * Reported both as the position id and as the ad position id, and also handed out as the
     * default media extra.
     */
    protected final String positionId;
    /** The network's code id of the ad. */
    protected final String codeId;
    /**
     * One bean per loader, shared by every report the loader sends, so request, show, click and
     * close timings build up in it.
     */
    protected final StatisticsAdBean adInfoHolder = new StatisticsAdBean();
    /** The loaded native ad, rendered by {@link #showNativeAd()}. */
    protected BaseNativeAd<?> nativeAdData;

    /**
     * Set only through setBiddingPrice; it stays 0 otherwise and is copied into the bean when the
     * ad loads.
     */
    private double ecpm;
    /**
     * Zero until onAdShowed runs.
     */
    private long showTime;
    private boolean loaded;
    private boolean failed;
    /**
     * Set by loadFailStat and read by loadNext, so it is null if loadNext runs without a prior
     * loadFailStat.
     */
    private String failMessage;

    protected AdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                       AdRequestConfig adRequestConfig, AdListener adListener, String positionId) {
        this.context = context;
        this.adSource = adSource;
        this.positionConfigItem = positionConfigItem;
        // Always a LoaderCallback, which the cast in show relies on.
        this.adListener = new LoaderCallback(adRequestConfig);
        this.params = adListener;
        this.positionId = positionId;
        // Null when there is no config item.
        this.codeId = positionConfigItem != null ? positionConfigItem.getAdId() : null;
    }

    /**
     * Order matters: the request start time must be set before loadAd, because SDK callbacks read
     * it to compute durations.
     */
    public void load() {
        fillRequestInfo();
        loadAd();
    }

    /** Puts what is requested into the statistics bean as the load starts. */
    protected final void fillRequestInfo() {
        adInfoHolder.setPositionId(positionId);
        adInfoHolder.setAdPosId(positionId);
        adInfoHolder.setSourceId(adSource != null ? adSource.getSourceType() : null);
        adInfoHolder.setPlacementId(codeId);
        if (positionConfigItem != null) {
            adInfoHolder.setAdType(positionConfigItem.getAdType());
            adInfoHolder.setAdStyle(positionConfigItem.getAdStyle());
        }
        // Each load gets a new session id, so a reloaded loader reports under a new session.
        adInfoHolder.setSessionId(AdStatisticsReporter.newSessionId());
        adInfoHolder.setStartRequestTime(System.currentTimeMillis());
    }

    /** Asks the network's SDK for the ad. */
    protected abstract void loadAd();

    /** Shows the ad, unless a show tracker of {@link AdEventDispatcher} refuses it: the callback hears the code. */
    public void show(Activity activity) {
        // On refusal, only showFailStat reports and the callback hears the code. The trackers and
        // counters of onShowResult are not called, and showAd never runs.
        int refusal = AdEventDispatcher.getInstance().queryShow(this);
        if (refusal != 0) {
            showFailStat(logTag + " show refused with code " + refusal);
            ((LoaderCallback) adListener).passShowFailed(new ErrorInfo(refusal, "show refused"));
            return;
        }
        // Trackers log the show start before the ad is put on screen.
        AdEventDispatcher.getInstance().onShowStart(this);
        showAd(activity);
    }

    protected void showAd(Activity activity) {
        // By default every ad is shown as a native ad; subclasses for other forms override this.
        showNativeAd();
    }

    /**
     * Renders the loaded native ad into the params' container, in the view of {@link #createNativeAdView}: the
     * params' render factory makes it, or else it is the template of the config item's ad style.
     */
    protected void showNativeAd() {
        // A null params or container fails the show the same way as a missing ad.
        ViewGroup container = params != null ? params.getAdContainer() : null;
        if (nativeAdData == null || container == null) {
            showFailStat(logTag + " has no native ad or container to render into");
            adListener.onAdShowFailed();
            return;
        }
        NativeRenderFactory renderFactory = params.getNativeRenderFactory();
        // Requires a config item here, since the style picks the template.
        int adStyle = positionConfigItem.getAdStyle();
        // A render factory in params takes precedence; otherwise NativeAdViewFactory picks by
        // getAdSourceType and style.
        NativeAdRender adView = createNativeAdView(renderFactory != null
                ? renderFactory.createRender(adStyle, context, container, nativeAdData)
                : NativeAdViewFactory.createNativeAdView(getAdSourceType(), adStyle, context, container));
        // No render for the style counts as a show failure.
        if (adView == null) {
            showFailStat(logTag + " has no template for ad style " + adStyle);
            adListener.onAdShowFailed();
            return;
        }
        adView.bindData(nativeAdData);
        // The container is cleared first, so it holds only this ad's view.
        container.removeAllViews();
        container.addView(adView.findContainer());
    }

    /** The view the native ad shows in; a loader may put its own in place of the given one. */
    protected NativeAdRender createNativeAdView(NativeAdRender adView) {
        return adView;
    }

    public void destroy() {
        if (nativeAdData != null) {
            nativeAdData.destroy();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isFailed() {
        return failed;
    }

    /** Whether this loader's price takes part in the worker's bidding. */
    public boolean isBiddable() {
        // Loaders are left out of bidding unless a subclass overrides this.
        return false;
    }

    /** The worker tells this loader that another loader won the bidding. */
    public final void loseBidding(AdLoader winner) {
        // Final, so the worker's call always reaches notifyBiddingFail, which subclasses override.
        notifyBiddingFail(winner);
    }

    /** Another loader won the bidding. */
    protected void notifyBiddingFail(AdLoader winner) {
    }

    /** Whether the ad is a video. */
    protected boolean isVideoAd() {
        return false;
    }

    /** Whether the loaded ad may be kept for a later show. */
    protected boolean isCacheable() {
        return false;
    }

    protected void setBiddingPrice(double price) {
        ecpm = price;
    }

    public double getEcpm() {
        return ecpm;
    }

    public AdSource getSource() {
        return adSource;
    }

    public PositionConfigBean.PositionConfigItem getPositionConfigItem() {
        return positionConfigItem;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getAdId() {
        return codeId;
    }

    /** The config item's ad type, which the counters of {@link AdEventDispatcher} go by. */
    public int getEventType() {
        // Returns -1 when there is no config item.
        return positionConfigItem != null ? positionConfigItem.getAdType() : -1;
    }

    protected String getLoaderName() {
        return logTag;
    }

    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    protected String getUserId() {
        IUserService userService = ModuleService.getService(IUserService.class);
        WxUserLoginResult user = userService != null ? userService.getWxUserInfo() : null;
        // Null when no user service is registered or no user is logged in.
        return user != null ? user.getUserId() : null;
    }

    protected String getMediaExtra() {
        // By default the media extra is the position id.
        return positionId;
    }

    /** The raw JSON of the loaded ad, read from the SDK's ad object. */
    protected JSONObject getExtraJson() throws Throwable {
        // Null by default; subclasses that can read the SDK's ad object override this.
        return null;
    }

    protected Object getResponseObject() throws Throwable {
        return getExtraJson();
    }

    /** Copies what the loaded ad tells of itself into the statistics bean. */
    protected void fillAdInfo() {
    }

    /** Records why the load failed. */
    protected void loadFailStat(String msg) {
        // Records and reports the failure but does not set failed or notify anyone; loadNext must
        // follow to hand the failure on.
        failMessage = msg;
        LogUtils.loge(logTag, msg);
        // Called before reporting, so the report carries the finish time and the duration.
        finishRequest();
        AdStatisticsReporter.reportAdRequestResult(adInfoHolder, -1, msg);
    }

    private void finishRequest() {
        long now = System.currentTimeMillis();
        adInfoHolder.setFinishRequestTime(now);
        // For example, a start at 1000 ms and now at 1450 ms record a request time of 450 ms.
        adInfoHolder.setAdRequestTake(now - adInfoHolder.getStartRequestTime());
    }

    /** Milliseconds since the ad showed. */
    private long sinceShow() {
        // Before onAdShowed runs, showTime is 0, so the value equals the current time in
        // milliseconds.
        return System.currentTimeMillis() - showTime;
    }

    /** The load failed: the worker goes on with the next config item. */
    protected void loadNext() {
        // Does nothing once the load has succeeded or already failed.
        if (failed || loaded) {
            return;
        }
        // Set before posting, so a second call returns at once instead of posting again.
        failed = true;
        // Delivered on the UI thread through LoaderCallback; failMessage is read when the task
        // runs.
        ThreadUtils.runInUIThread(() -> adListener.onAdFailed(failMessage));
    }

    /** Records why the show failed. */
    protected void showFailStat(String msg) {
        LogUtils.loge(logTag, msg);
        // Only logs and reports; each caller notifies the callback itself.
        AdStatisticsReporter.reportAdShowResult(adInfoHolder, logTag, -1, msg);
    }

    /** Passes each event on to the worker's callback, and keeps the load state. */
    private final class LoaderCallback implements ErrorInfoAdListener {

        private final AdRequestConfig callback;

        LoaderCallback(AdRequestConfig callback) {
            this.callback = callback;
        }

        @Override
        public void onAdLoaded() {
            // Drops a duplicate load or one arriving after a failure, so the worker hears at most
            // one success.
            if (failed || loaded) {
                return;
            }
            loaded = true;
            // The subclass fills in the ad's own info before the timings are stamped and the
            // report goes out.
            fillAdInfo();
            finishRequest();
            // The bidding price, or 0 when none was set.
            adInfoHolder.setAdEcpm(ecpm);
            adInfoHolder.setFillCount(1);
            AdStatisticsReporter.reportAdRequest(adInfoHolder, 200);
            callback.onAdLoaded();
        }

        @Override
        public void onAdFailed(String msg) {
            // Unlike loadNext, this path has no guard, and it marks the loader failed whatever
            // happened before.
            failed = true;
            callback.onAdFailed(msg);
        }

        @Override
        public void onAdShowed() {
            // The timestamp that sinceShow measures clicks, closes and rewards from.
            showTime = System.currentTimeMillis();
            // For example, a request finished at 5000 ms and a show at 7000 ms record 2000 ms.
            adInfoHolder.setAdImpressionTake(showTime - adInfoHolder.getFinishRequestTime());
            AdStatisticsReporter.reportAdImpression(adInfoHolder, null, 200, "");
            // Code 200 also sends the ad to every counter of the dispatcher.
            AdEventDispatcher.getInstance().onShowResult(AdLoader.this, 200, "");
            callback.onAdShowed();
        }

        @Override
        public void onAdShowFailed() {
            // Forwards without any report, unlike the ErrorInfo overload.
            callback.onAdShowFailed();
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            // The failure code reaches the statistics and the trackers, but not the counters,
            // since it is not 200.
            AdStatisticsReporter.reportAdImpression(adInfoHolder, null, errorInfo.getCode(), errorInfo.getMessage());
            AdEventDispatcher.getInstance().onShowResult(AdLoader.this, errorInfo.getCode(), errorInfo.getMessage());
            passShowFailed(errorInfo);
        }

        void passShowFailed(ErrorInfo errorInfo) {
            // A callback without error info support still hears a plain show failure.
            if (callback instanceof ErrorInfoAdListener) {
                ((ErrorInfoAdListener) callback).onAdShowFailed(errorInfo);
            } else {
                callback.onAdShowFailed();
            }
        }

        @Override
        public void onAdExtraReward(ExtraRewardInfo extraRewardInfo) {
            // Dropped when the callback cannot take extra reward info.
            if (callback instanceof ErrorInfoAdListener) {
                ((ErrorInfoAdListener) callback).onAdExtraReward(extraRewardInfo);
            }
        }

        @Override
        public void onAdClicked() {
            // Milliseconds from the show to the click.
            adInfoHolder.setAdClickTake(sinceShow());
            AdStatisticsReporter.reportAdClick(adInfoHolder);
            callback.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            adInfoHolder.setAdCloseTake(sinceShow());
            AdStatisticsReporter.reportAdClose(adInfoHolder);
            callback.onAdClosed();
        }

        @Override
        public void onVideoFinish() {
            // Reported when the video finishes, apart from the reward itself.
            AdStatisticsReporter.reportAdRewardVideo(adInfoHolder);
            callback.onVideoFinish();
        }

        @Override
        public void onSkippedVideo() {
            callback.onSkippedVideo();
        }

        @Override
        public void onRewardFinish() {
            // Milliseconds from the show to the reward.
            adInfoHolder.setAdRewardTake(sinceShow());
            AdStatisticsReporter.reportAdReward(adInfoHolder);
            callback.onRewardFinish();
        }

        @Override
        public void onStimulateSuccess() {
            callback.onStimulateSuccess();
        }
    }
}
