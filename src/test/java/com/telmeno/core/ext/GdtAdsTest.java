/*
 * Loads each GDT ad type through AdWorkerExt and checks which loader the worker picks, where the
 * ad appears and which listener events the SDK's user actions produce, in order. loadAndShow is
 * the common path: it loads one item, checks the winner's class, shows it and returns the SDK
 * object the loader holds, so a test can play clicks, video ends, rewards and closes on it. The
 * other tests check that a failed load of every type moves on to the next item, and that client
 * bidding tells winner and loser their prices.
 */
package com.telmeno.core.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.StandInAd;
import com.slese.kdcn.R;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.xmile.hongbao.AppActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ExpressSplashAdLoader;
import unnamed.GdtAdSource;
import unnamed.GdtInterstitialAdLoader;
import unnamed.GdtRewardVideoLoader;
import unnamed.InterstitialAdSource;
import unnamed.InterstitialRewardVideoAdLoader;
import unnamed.NativeExpressAdLoader;
import unnamed.QqBannerAdapter;
import unnamed.RewardVideoAdSource;
import unnamed.StringHelper;
import unnamed.TencentNativeAd;
import unnamed.TencentSplashLoader;

/** The GDT ads as the worker loads them from the program's start: load, show, events, failures, client bidding. */
@RunWith(RobolectricTestRunner.class)
public class GdtAdsTest {

    private final List<String> events = new ArrayList<>();
    private final SimpleAdListenerExt listener = new SimpleAdListenerExt() {
        @Override public void onAdLoaded() { events.add("loaded"); }
        // Failures carry their message, so an unexpected failure reason shows in the assertion
        // output.
        @Override public void onAdFailed(String msg) { events.add("failed " + msg); }
        @Override public void onAdShowed() { events.add("showed"); }
        @Override public void onAdClicked() { events.add("clicked"); }
        @Override public void onAdClosed() { events.add("closed"); }
        @Override public void onVideoFinish() { events.add("videoFinish"); }
        @Override public void onRewardFinish() { events.add("rewardFinish"); }
        @Override public void onStimulateSuccess() { events.add("stimulate"); }
    };
    private final AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    private final ViewGroup container = activity.findViewById(R.id.feed_container);
    /**
     * Declared after container, which createWorker reads.
     */
    private final AdWorkerExt worker = createWorker();

    private AdWorkerExt createWorker() {
        AdListener params = new AdListener();
        params.setAdContainer(container);
        return new AdWorkerExt(activity, new SceneAdRequest("1"), params, listener);
    }

    private static PositionConfigBean.PositionConfigItem gdtItem(String codeId, int adType, boolean bidding) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        // GDT items use the same platform string as Baidu items; the @Before ordering makes the
        // worker build GDT's loaders for it.
        item.setAdPlatform(StringHelper.translate(""));
        item.setAdId(codeId);
        item.setAdType(adType);
        item.setAdStyle(1);
        item.setBidding(bidding);
        return item;
    }

    /**
     * Loading completes within this one idle: the tests assert right after load with no sleeping.
     */
    private void load(PositionConfigBean.PositionConfigItem... items) {
        PositionConfigBean config = new PositionConfigBean();
        config.setPositionId("1");
        config.setAdConfig(Arrays.asList(items));
        worker.loadConfig(config);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Loads one GDT item of the type, checks the loader the worker made, shows it and gives its SDK ad. */
    @SuppressWarnings("unchecked")
    private <T> T loadAndShow(int adType, Class<?> loaderClass, String sdkField) throws Exception {
        // Events and container are cleared first because one test may load several types with the
        // same worker and listener.
        events.clear();
        container.removeAllViews();
        // The code id is "9" followed by the type, for example "912" for type 12.
        load(gdtItem("9" + adType, adType, false));
        Object loader = field(worker, AdWorkerExt.class, "winner");
        // Exact class equality, so a subclass of the expected loader would fail the check.
        assertEquals(loaderClass, loader.getClass());
        worker.show(activity);
        idle();
        // The SDK field may be declared in a parent of the loader class, so the search climbs
        // until a class declares it.
        Class<?> owner = loaderClass;
        while (!hasField(owner, sdkField)) {
            owner = owner.getSuperclass();
        }
        return (T) field(loader, owner, sdkField);
    }

    private static boolean hasField(Class<?> c, String name) {
        return Arrays.stream(c.getDeclaredFields()).anyMatch(f -> f.getName().equals(name));
    }

    /**
     * Unlike the field helpers of the other tests, this one reads only from the given declaring
     * class.
     */
    private static Object field(Object owner, Class<?> declaringClass, String name) throws ReflectiveOperationException {
        Field f = declaringClass.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Before
    public void gdtFirst() throws ReflectiveOperationException {
        AdWorkerExtTest.startedFirst(GdtAdSource.class);
    }

    @Test
    public void splashAdsShowInTheContainerAndReportTheirEvents() throws Exception {
        // Type 5 is a splash: a tick of 800 reports videoFinish, then click and dismiss give
        // clicked and closed.
        SplashAD splashAd = loadAndShow(5, TencentSplashLoader.class, "splashAd");
        assertEquals(1, container.getChildCount());
        splashAd.performTick(800);
        splashAd.performClick();
        splashAd.performDismiss();
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "clicked", "closed"), events);

        // Type 21 builds ExpressSplashAdLoader around a native ad, which also goes into the
        // container and reports just its click.
        NativeUnifiedADData nativeAd = loadAndShow(21, ExpressSplashAdLoader.class, "nativeAdData");
        assertEquals(1, container.getChildCount());
        nativeAd.performClick();
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), events);
    }

    @Test
    public void nativeExpressAndBannerShowInTheContainerAndReportTheirEvents() throws Exception {
        NativeUnifiedADData nativeAd = loadAndShow(2, TencentNativeAd.class, "nativeAdData");
        // The native ad is wrapped in the SDK's NativeAdContainer before it enters the game's
        // container.
        assertTrue(container.getChildAt(0) instanceof NativeAdContainer);
        nativeAd.performClick();
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), events);

        NativeExpressADView expressView = loadAndShow(6, NativeExpressAdLoader.class, "expressAdView");
        // The express view sits one level down: its parent is a wrapper whose parent is the
        // container.
        assertSame(container, expressView.getParent().getParent());
        expressView.performAdClick();
        expressView.performClose();
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), events);

        UnifiedBannerView bannerView = loadAndShow(3, QqBannerAdapter.class, "bannerView");
        // The banner view is added straight into the container, and after close it holds no
        // children.
        assertSame(container, bannerView.getParent());
        bannerView.performAdClick();
        bannerView.performClose();
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), events);
        assertEquals(0, bannerView.getChildCount());
    }

    @Test
    public void interstitialsShowAndReportTheirEvents() throws Exception {
        // Type 12 must be showing after show and reports only click and close, no video events.
        UnifiedInterstitialAD halfScreen = loadAndShow(12, GdtInterstitialAdLoader.class, "interstitialAd");
        assertTrue(halfScreen.isShowing());
        halfScreen.performClick();
        halfScreen.performClose();
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), events);

        // Types 16 and 26 share the interstitial SDK object and report the video's end as both
        // videoFinish and rewardFinish, before closed.
        for (Object[] type : new Object[][]{{16, InterstitialAdSource.class}, {26, InterstitialRewardVideoAdLoader.class}}) {
            UnifiedInterstitialAD fullScreen = loadAndShow((int) type[0], (Class<?>) type[1], "interstitialAd");
            fullScreen.performClick();
            fullScreen.performVideoComplete();
            fullScreen.performClose();
            assertEquals(Arrays.asList("loaded", "showed", "clicked", "videoFinish", "rewardFinish", "closed"), events);
        }
    }

    @Test
    public void rewardVideosShowAndTheRewardReachesTheListener() throws Exception {
        // For types 15 and 25 the reward arrives as stimulate, between videoFinish and
        // rewardFinish.
        for (Object[] type : new Object[][]{{15, GdtRewardVideoLoader.class}, {25, RewardVideoAdSource.class}}) {
            RewardVideoAD rewardVideoAd = loadAndShow((int) type[0], (Class<?>) type[1], "rewardVideoAd");
            assertTrue(rewardVideoAd.hasShown());
            rewardVideoAd.performClick();
            rewardVideoAd.performVideoComplete();
            rewardVideoAd.performReward();
            rewardVideoAd.performClose();
            assertEquals(Arrays.asList("loaded", "showed", "clicked", "videoFinish", "stimulate", "rewardFinish",
                    "closed"), events);
        }
    }

    @Test
    public void aFailingLoadOfEachLoaderHandsOnToTheNextItem() {
        // Each type is tried with a blank code id ahead of a working type 15 item; each must fail
        // and hand on, so the ad info is always 915 and the only event is loaded.
        for (int adType : new int[]{2, 3, 5, 6, 12, 15, 16, 21, 25, 26}) {
            events.clear();
            load(gdtItem("", adType, false), gdtItem("915", 15, false));
            assertEquals("type " + adType, Arrays.asList("loaded"), events);
            assertEquals("915", worker.getAdInfo().getAdId());
        }
    }

    @Test
    public void clientBiddingTellsTheWinnerItsPriceAndTheLoserTheWinnersPrice() throws Exception {
        // Two bidding items, 300 as a reward video and 500 as an interstitial; 500 wins with an
        // ecpm of 5.0.
        load(gdtItem("300", 15, true), gdtItem("500", 12, true));
        assertEquals(Arrays.asList("loaded"), events);
        assertEquals("500", worker.getAdInfo().getAdId());
        assertEquals(5.0, worker.getAdInfo().getEcpm(), 0);
        List<?> loaders = (List<?>) field(worker, AdWorkerExt.class, "biddingLoaders");
        StandInAd loser = (StandInAd) field(loaders.get(0), GdtRewardVideoLoader.class, "rewardVideoAd");
        StandInAd winner = (StandInAd) field(loaders.get(1), GdtInterstitialAdLoader.class, "interstitialAd");
        // Before any show the loser already knows the winning price, 500, and the winner's
        // platform string.
        assertEquals(Integer.valueOf(500), loser.getLossPrice());
        assertEquals(StringHelper.translate(""), loser.getLossWinner());
        assertNull(winner.getWinPrice());

        // The winner is told its price only when shown, and the loser is never given a win price.
        worker.show(activity);
        assertEquals(Integer.valueOf(500), winner.getWinPrice());
        assertNull(loser.getWinPrice());
    }
}
