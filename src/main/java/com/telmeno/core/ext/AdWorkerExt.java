/*
 * State lives in the two loader lists, the waterfall cursor, the settled flag and the winner, and
 * destroyLoaders resets all of it at the start of every config load and on close. Each loader gets
 * its own LoaderEvents, which feed load results back into the worker's decisions and pass show
 * events on only from the winner. The calling order is load (or loadConfig), then waiting for the
 * listener's onAdLoaded, then isReady and show.
 */
package com.telmeno.core.ext;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.BiddingAdLoader;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.ErrorInfoAdListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdSource;
import unnamed.CsjAdLoaderFactory;
import unnamed.GdtAdLoaderFactory;
import unnamed.GdtAdSource;
import unnamed.BaiduAdLoaderFactory;
import unnamed.BaiduAdSource;
import unnamed.KuaishouAdLoaderFactory;
import unnamed.KuaishouAdSource;

/**
 * Loads and shows the ad of one scene. {@link #load()} asks the ad server for the scene's position config;
 * the items that bid load together and the highest eCPM wins, the others load one after another in the
 * config's order until one loads. The winner shows in the params' container, and its events reach the listener.
 */
public class AdWorkerExt {

    private static final String TAG = "AdWorkerExt";

    private final Activity activity;
    private final SceneAdRequest adRequest;
    private final AdListener params;
    private final SimpleAdListenerExt listener;
    /**
     * Loaders that can bid; they all load at once and are compared only when every one has
     * answered.
     */
    private final List<AdLoader> biddingLoaders = new ArrayList<>();
    /**
     * Loaders tried one at a time in config order; waterfallIndex points at the next one to start.
     */
    private final List<AdLoader> waterfallLoaders = new ArrayList<>();
    private int waterfallIndex;
    /**
     * Guards settleBidding, so the round can't be settled a second time.
     */
    private boolean biddingSettled;
    /**
     * The chosen loaded ad; non-null means isReady, and once it is set every later load answer is
     * ignored.
     */
    private AdLoader winner;
    /**
     * The message of the latest failure from any loader, passed to onAdFailed when the waterfall
     * runs out.
     */
    private String lastError;

    public AdWorkerExt(Activity activity, SceneAdRequest adRequest, AdListener params, SimpleAdListenerExt listener) {
        this.activity = activity;
        this.adRequest = adRequest;
        this.params = params;
        this.listener = listener;
    }

    public void load() {
        // The response text is parsed with fastjson, and a null bean ends in loadConfig's
        // no-config failure; a network error goes to the listener without touching any loader.
        new PositionConfigNetController(activity).requestPositionConfig(adRequest.getAdPosition(),
                response -> loadConfig(JSON.parseObject(String.valueOf(response), PositionConfigBean.class)),
                error -> listener.onAdFailed(error.getMessage()));
    }

    /** Loads the ads of a parsed position config. */
    void loadConfig(PositionConfigBean config) {
        // Clears the loaders of an earlier load first, so a second call starts over with a fresh
        // cursor and no winner.
        destroyLoaders();
        if (config == null || config.getAdConfig() == null || config.getAdConfig().isEmpty()) {
            listener.onAdFailed("no ad config for position " + adRequest.getAdPosition());
            return;
        }
        // Items whose source is missing or not ready are skipped with a warning, and the rest are
        // split by isBiddable.
        for (PositionConfigBean.PositionConfigItem item : config.getAdConfig()) {
            AdLoader loader = createLoader(item);
            if (loader == null) {
                LogUtils.logw(TAG, "no loader for source " + item.getAdPlatform() + " type " + item.getAdType());
            } else if (loader.isBiddable()) {
                biddingLoaders.add(loader);
            } else {
                waterfallLoaders.add(loader);
            }
        }
        if (!biddingLoaders.isEmpty()) {
            // A copy is iterated because a loader may answer during load(). That answer can reach
            // the listener, which may close the worker and clear the list.
            for (AdLoader loader : new ArrayList<>(biddingLoaders)) {
                // Bidders start together; the waterfall waits and starts only if no bid loads.
                loader.load();
            }
        } else {
            // With no bidders, the waterfall starts at its first loader; if it is empty too,
            // onAdFailed gets lastError, which is still null at this point.
            loadNextWaterfall();
        }
    }

    private AdLoader createLoader(PositionConfigBean.PositionConfigItem item) {
        AdSource adSource = AdCore.getAdSource(item.getAdPlatform());
        if (adSource == null || !adSource.isReady()) {
            return null;
        }
        // The events object has to exist before the factory call that takes it, and its loader
        // field is filled in right after. Until then its membership checks find nothing, so any
        // event it gets is ignored.
        LoaderEvents events = new LoaderEvents();
        // The source's class picks the factory, and a source of any other class falls through to
        // the Csj factory.
        AdLoader loader = adSource instanceof GdtAdSource
                ? GdtAdLoaderFactory.createAdLoader(AdCore.getContext(), adSource, item, events, params, adRequest.getAdPosition())
                : adSource instanceof BaiduAdSource
                ? BaiduAdLoaderFactory.createLoader(AdCore.getContext(), adSource, item, events, params, adRequest.getAdPosition())
                : adSource instanceof KuaishouAdSource
                ? KuaishouAdLoaderFactory.createAdLoader(AdCore.getContext(), adSource, item, events, params, adRequest.getAdPosition())
                : CsjAdLoaderFactory.createAdLoader(AdCore.getContext(), adSource, item, events, params, adRequest.getAdPosition());
        events.loader = loader;
        // The sequence number is the count of loaders accepted so far: the first accepted item
        // gets 0 and the second gets 1, while skipped items take no number.
        if (loader instanceof BiddingAdLoader) {
            ((BiddingAdLoader) loader).setSequenceNumber(biddingLoaders.size() + waterfallLoaders.size());
        }
        return loader;
    }

    private void loadNextWaterfall() {
        // Each call starts one loader and moves the cursor on: with 3 waterfall loaders, the first
        // three calls start 0, 1 and 2, and the fourth reports failure.
        if (waterfallIndex < waterfallLoaders.size()) {
            waterfallLoaders.get(waterfallIndex++).load();
        } else {
            listener.onAdFailed(lastError);
        }
    }

    private boolean allBidsAnswered() {
        for (AdLoader loader : biddingLoaders) {
            // A bidder that has neither loaded nor failed keeps the round open; an empty list
            // counts as all answered.
            if (!loader.isLoaded() && !loader.isFailed()) {
                return false;
            }
        }
        return true;
    }

    /** All bidding loaders have answered: the highest eCPM wins, or the waterfall goes on; once per load. */
    private void settleBidding() {
        if (biddingSettled) {
            return;
        }
        biddingSettled = true;
        AdLoader best = null;
        for (AdLoader loader : biddingLoaders) {
            // The strict greater-than keeps the earlier loader when two eCPMs tie.
            if (loader.isLoaded() && (best == null || loader.getEcpm() > best.getEcpm())) {
                best = loader;
            }
        }
        if (best == null) {
            // No bid loaded, so the worker falls back to the waterfall, which reports failure at
            // once if it is empty.
            loadNextWaterfall();
            return;
        }
        for (AdLoader loader : biddingLoaders) {
            if (loader != best && loader.isLoaded()) {
                // Only loaders that loaded are told they lost; failed bidders hear nothing.
                loader.loseBidding(best);
            }
        }
        win(best);
    }

    private void win(AdLoader loader) {
        winner = loader;
        // This is the only place the worker's listener hears onAdLoaded; a loader's own onAdLoaded
        // never passes straight through.
        listener.onAdLoaded();
    }

    public boolean isReady() {
        return winner != null;
    }

    public void show(Activity activity) {
        if (winner != null) {
            // Before an ad wins, this does nothing and sends no event.
            winner.show(activity);
        }
    }

    public void close() {
        // After this isReady is false, and events from the old loaders are dropped because the
        // lists no longer hold them.
        destroyLoaders();
    }

    /** What the loaded ad is; null before one loads. */
    public AdInfo getAdInfo() {
        if (winner == null) {
            return null;
        }
        AdInfo adInfo = new AdInfo();
        adInfo.setSourceType(winner.getSource().getSourceType());
        adInfo.setEcpm(winner.getEcpm());
        adInfo.setAdType(winner.getPositionConfigItem().getAdType());
        adInfo.setAdStyle(winner.getPositionConfigItem().getAdStyle());
        adInfo.setAdId(winner.getAdId());
        return adInfo;
    }

    private void destroyLoaders() {
        for (AdLoader loader : biddingLoaders) {
            loader.destroy();
        }
        for (AdLoader loader : waterfallLoaders) {
            loader.destroy();
        }
        biddingLoaders.clear();
        waterfallLoaders.clear();
        waterfallIndex = 0;
        biddingSettled = false;
        winner = null;
        lastError = null;
    }

    /** One loader's events: its load decides the worker's next step, and the winner's events reach the listener. */
    private final class LoaderEvents implements ErrorInfoAdListener {

        /**
         * Set by createLoader right after the factory returns.
         */
        private AdLoader loader;

        private boolean isBidding() {
            // Membership is checked on every event: once destroyLoaders empties the lists, events
            // from old loaders turn into no-ops.
            return biddingLoaders.contains(loader);
        }

        private boolean isWinner() {
            return loader != null && loader == winner;
        }

        @Override
        public void onAdLoaded() {
            // Once a winner is chosen, late loads from the other loaders change nothing.
            if (winner != null) {
                return;
            }
            // A bid counts only when all bids have answered, while a waterfall loader wins as soon
            // as it loads.
            if (isBidding()) {
                if (allBidsAnswered()) {
                    settleBidding();
                }
            } else if (waterfallLoaders.contains(loader)) {
                win(loader);
            }
        }

        @Override
        public void onAdFailed(String msg) {
            LogUtils.logw(TAG, "load failed: " + msg);
            if (winner != null) {
                return;
            }
            // Kept so that the final onAdFailed carries the last failure seen.
            lastError = msg;
            // A failing bidder may be the last to answer, so a failure can settle the round too.
            if (isBidding()) {
                if (allBidsAnswered()) {
                    settleBidding();
                }
            } else if (waterfallLoaders.contains(loader)) {
                loadNextWaterfall();
            }
        }

        @Override
        public void onAdShowed() {
            // Show, click, close and reward events pass on only from the winner, so a losing
            // loader's late events never reach the listener.
            if (isWinner()) {
                listener.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            if (isWinner()) {
                listener.onAdShowFailed();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            if (isWinner()) {
                listener.onAdShowFailed(errorInfo);
            }
        }

        @Override
        public void onAdExtraReward(ExtraRewardInfo extraRewardInfo) {
            if (isWinner()) {
                listener.onAdExtraReward(extraRewardInfo);
            }
        }

        @Override
        public void onAdClicked() {
            if (isWinner()) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            if (isWinner()) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onVideoFinish() {
            if (isWinner()) {
                listener.onVideoFinish();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (isWinner()) {
                listener.onSkippedVideo();
            }
        }

        @Override
        public void onRewardFinish() {
            if (isWinner()) {
                listener.onRewardFinish();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (isWinner()) {
                listener.onStimulateSuccess();
            }
        }
    }
}
