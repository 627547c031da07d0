/*
 * Loads Baidu ads through AdWorkerExt from position configs and checks, per ad type, which loader
 * the worker builds, that showing it reports loaded, showed and clicked, and how two bids are
 * settled. Baidu items use the same platform string as GDT items, so the @Before step reorders
 * AdCore's sources to make Baidu's loaders answer. sdkAd finds the SDK object a loader holds, and
 * perform calls a named user action on it only when that object has one, so a single loop can
 * drive every ad type.
 */
package com.telmeno.core.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.slese.kdcn.R;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.xmile.hongbao.AppActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.BaiduAdSource;
import unnamed.StringHelper;

/** Baidu ads as the worker loads them from a position config: each ad type, the bidding, the fall-through. */
@RunWith(RobolectricTestRunner.class)
public class BaiduAdsTest {

    private final List<String> events = new ArrayList<>();
    private final SimpleAdListenerExt listener = new SimpleAdListenerExt() {
        @Override public void onAdLoaded() { events.add("loaded"); }
        @Override public void onAdFailed(String msg) { events.add("failed"); }
        @Override public void onAdShowed() { events.add("showed"); }
        @Override public void onAdShowFailed() { events.add("showFailed"); }
        @Override public void onAdClicked() { events.add("clicked"); }
        @Override public void onAdClosed() { events.add("closed"); }
        @Override public void onVideoFinish() { events.add("videoFinish"); }
        @Override public void onRewardFinish() { events.add("rewardFinish"); }
        @Override public void onStimulateSuccess() { events.add("stimulate"); }
    };
    private final AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    private final ViewGroup container = activity.findViewById(R.id.feed_container);

    /**
     * Each call builds a fresh worker with the shared listener and container, loads the config and
     * idles once, so callers can read the result straight away.
     */
    private AdWorkerExt load(PositionConfigBean.PositionConfigItem... items) {
        AdListener params = new AdListener();
        params.setAdContainer(container);
        AdWorkerExt worker = new AdWorkerExt(activity, new SceneAdRequest("1"), params, listener);
        PositionConfigBean config = new PositionConfigBean();
        config.setPositionId("1");
        config.setAdConfig(Arrays.asList(items));
        worker.loadConfig(config);
        idle();
        return worker;
    }

    private static PositionConfigBean.PositionConfigItem item(String platform, String codeId, int adType) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(platform);
        item.setAdId(codeId);
        item.setAdType(adType);
        item.setAdStyle(1);
        return item;
    }

    private static PositionConfigBean.PositionConfigItem baidu(String codeId, int adType) {
        return item(StringHelper.translate(""), codeId, adType);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The same superclass walk as AdWorkerExtTest.field: the lowest class declaring the name wins.
     */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** The Baidu SDK's ad that the loader keeps. */
    private static Object sdkAd(AdLoader loader) throws ReflectiveOperationException {
        // Stops before AdLoader and returns the first non-null field whose class is in Baidu's SDK
        // API package; BaiduNativeManager is skipped because the ad object, not the manager, is
        // wanted.
        for (Class<?> c = loader.getClass(); c != AdLoader.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                f.setAccessible(true);
                Object value = f.get(loader);
                if (value != null && value.getClass().getName().startsWith("com.baidu.mobads.sdk.api.")
                        && !value.getClass().getSimpleName().equals("BaiduNativeManager")) {
                    return value;
                }
            }
        }
        // Every loader under test must hold such an object; otherwise the test fails here.
        throw new NoSuchFieldException("Baidu ad of " + loader);
    }

    /** The user's action on the SDK's ad, when that ad has it. */
    private static void perform(Object ad, String action) throws ReflectiveOperationException {
        // getMethods lists public methods including inherited ones; an ad without the action is
        // left alone, and the looper is idled after each call so its callbacks are delivered.
        for (Method m : ad.getClass().getMethods()) {
            if (m.getName().equals(action)) {
                m.invoke(ad);
                idle();
            }
        }
    }

    @Before
    public void baiduFirst() throws ReflectiveOperationException {
        // Without this ordering the shared platform string could pick another network's source
        // first.
        AdWorkerExtTest.startedFirst(BaiduAdSource.class);
    }

    @Test
    public void eachFactoryTypeLoadsShowsAndReportsItsEvents() throws Exception {
        // Indexed by ad type minus 2: type 2 is BaiduNativeAdLoader and type 14 is BaiduFeedAd.
        String[] loaders = {"BaiduNativeAdLoader", "BaiduSelfRenderAdLoader", "BaiduNativeFeedLoader", "SplashAdapter",
                "BaiduFeedAdLoader", "BaiduFeedSimpleAdLoader", "LegacyAdLoader", "BaiduFullScreenVideoLoader",
                "BaiduRewardVideoAd", "BaiduFullVideoAd", "BaiduInterstitialAd", "BaiduExpressAd", "BaiduFeedAd"};
        // Types 2 to 14 in turn, each with the code id "90" plus the type, for example "905" for
        // type 5.
        for (int type = 2; type <= 14; type++) {
            events.clear();
            container.removeAllViews();
            AdWorkerExt worker = load(baidu("90" + type, type));
            AdLoader loader = (AdLoader) field(worker, "winner");
            assertEquals(loaders[type - 2], loader.getClass().getSimpleName());
            worker.show(activity);
            idle();
            Object ad = sdkAd(loader);
            // Every action is tried on every ad and skipped where the SDK object lacks it, which
            // is why only the first three events are common to all types.
            perform(ad, "performClick");
            perform(ad, "performVideoComplete");
            perform(ad, "performRewardVerify");
            perform(ad, "performClose");
            String form = "type " + type;
            assertEquals(form, Arrays.asList("loaded", "showed", "clicked"), events.subList(0, 3));
            // && binds tighter than ||, so this is types 2 to 8 except 5, plus 13 and 14; only
            // these are checked for a view in the game's container, and types 5 and 9 to 12 are
            // not.
            boolean native_ = type <= 8 && type != 5 || type >= 13;
            if (native_) {
                assertEquals(form, 1, container.getChildCount());
            }
            // Type 10, the reward video loader, must report the full chain in this order, with
            // closed last.
            if (type == 10) {
                assertEquals(Arrays.asList("loaded", "showed", "clicked", "videoFinish", "rewardFinish", "stimulate",
                        "closed"), events);
            }
        }
    }

    @Test
    public void ecpmLevelDecidesTheWinnerThatIsToldItWonAndTheLoserItLost() throws Exception {
        // Both items end up in biddingLoaders in config order; the item with code id 2000 wins
        // with an ecpm of 20.0 and the one with 1500 loses.
        AdWorkerExt worker = load(baidu("1500", 12), baidu("2000", 5));
        assertEquals(Arrays.asList("loaded"), events);
        assertEquals("2000", worker.getAdInfo().getAdId());
        assertEquals(20.0, worker.getAdInfo().getEcpm(), 0);
        List<?> bidders = (List<?>) field(worker, "biddingLoaders");
        ExpressInterstitialAd loser = (ExpressInterstitialAd) field(bidders.get(0), "expressAd");
        SplashAd winner = (SplashAd) field(bidders.get(1), "splashAd");
        // Before show the loser already has its loss info while the winner has no win price: the
        // win notice waits for show.
        assertNotNull(loser.getLossInfo());
        assertNull(winner.getWinPrice());

        worker.show(activity);
        idle();
        // After show the winner is told "2000", and the loser is never given a win price.
        assertEquals("2000", winner.getWinPrice());
        assertNull(loser.getWinPrice());
    }

    @Test
    public void failingBaiduLoadFallsThroughToTheNextItem() throws Exception {
        // The Baidu type 10 item has a blank code id and fails; the next item, a CSJ splash,
        // loads, so a Baidu failure does not end the load.
        AdWorkerExt worker = load(baidu("", 10), item(StringHelper.translate("bmV6"), "887", 5));
        assertEquals(Arrays.asList("loaded"), events);
        assertEquals("887", worker.getAdInfo().getAdId());
        // The failed loader stays in biddingLoaders at index 0, marked failed, rather than being
        // removed.
        AdLoader failed = (AdLoader) ((List<?>) field(worker, "biddingLoaders")).get(0);
        assertTrue(failed.isFailed());
    }
}
