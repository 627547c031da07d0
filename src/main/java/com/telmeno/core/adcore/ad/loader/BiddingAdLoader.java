/*
 * Base for loaders that may win their ad through a server-to-server bid before loading it. In this
 * class startS2SRequest() goes straight to loadDirect() and loadAd(). A bidding subclass overrides
 * it and, when the price returns, calls handleS2SBidResult(). The outcome is reported later:
 * show() sends win notices after the show, and notifyBiddingFail() records the winner and then
 * sends loss notices, both through hooks that do nothing here.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.base.utils.log.LogUtils;

import unnamed.AdSource;

/**
 * A loader whose network bids server to server: {@link #load()} first asks the bid ({@link #startS2SRequest()}),
 * then loads the ad won at that price ({@link #handleS2SBidResult}); when the config item doesn't bid, it loads
 * directly ({@link #loadDirect()}).
 */
public abstract class BiddingAdLoader extends AdLoader {

    /** The worker's own id of the slot. */
    protected final String slotId;
    /** The loser's notice URLs (a JSON array), filled with the winner's source. */
    protected String trackingUrls;
    /** The winner's notice URLs (a JSON array). */
    protected String reportUrls;
    /** The bid price, in cents of a fen. */
    protected double priceCents;
    /** Where this loader stands in the worker's order. */
    protected int sequenceNumber;
    /** The loader that won the bidding against this one. */
    protected AdLoader adLoader;
    protected String primeRit;
    protected int adloadSeq;
    /**
     * volatile, so a thread other than the one that calls destroy() sees the flag without locking.
     */
    protected volatile boolean isCancelled;

    protected BiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                              AdRequestConfig adRequestConfig, AdListener adListener, String positionId) {
        super(context, adSource, positionConfigItem, adRequestConfig, adListener, positionId);
        this.slotId = positionId;
        this.primeRit = codeId;
    }

    /** The worker's order of this loader: its sequence in the S2S notices and its load sequence at the SDK. */
    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
        // For example, worker order 0 gives sequenceNumber 0 and adloadSeq 1.
        this.adloadSeq = sequenceNumber + 1;
    }

    @Override
    public void load() {
        fillRequestInfo();
        startS2SRequest();
    }

    /**
     * Stays false unless a subclass overrides it, and while it is false, isS2SEnabled() and
     * isBiddable() are false whatever the config says.
     */
    public boolean isBiddingSupported() {
        return false;
    }

    protected boolean isS2SEnabled() {
        // A null config item counts as not bidding.
        return isBiddingSupported() && positionConfigItem != null && positionConfigItem.isBidding();
    }

    @Override
    public boolean isBiddable() {
        return isS2SEnabled();
    }

    protected void startS2SRequest() {
        loadDirect();
    }

    protected void loadDirect() {
        loadAd();
    }

    /** The bid came back: keep its price and notice URLs, then load the ad at that price. */
    protected void handleS2SBidResult(String adm, Double priceFen, String winNoticeUrls, String lossNoticeUrls) {
        // priceFen must not be null, since storing it in the double priceCents unboxes it; the
        // price is applied before preload() and loadDirect() run.
        LogUtils.logd(logTag, getLoaderName() + " bid " + priceFen + " for " + slotId);
        priceCents = priceFen;
        reportUrls = winNoticeUrls;
        trackingUrls = lossNoticeUrls;
        applyPrice();
        preload();
        loadDirect();
    }

    /** The ad's eCPM in yuan, from the bid price. */
    protected void applyPrice() {
        // For example, priceCents 1500 gives setBiddingPrice(15.0).
        setBiddingPrice(priceCents / 100.0);
    }

    protected void preload() {
    }

    /** Sends the loss notices. */
    protected void requestTracking() {
    }

    /** Sends the win notices. */
    protected void requestReports() {
    }

    @Override
    public void show(Activity activity) {
        super.show(activity);
        requestReports();
    }

    @Override
    protected void notifyBiddingFail(AdLoader winner) {
        // Stored first so requestTracking() can read the winner when it fills the loss notices.
        adLoader = winner;
        requestTracking();
    }

    protected String getSlotId() {
        return slotId;
    }

    @Override
    public void destroy() {
        // Set before super.destroy(), so the cancel is visible while the teardown runs.
        isCancelled = true;
        super.destroy();
    }
}
