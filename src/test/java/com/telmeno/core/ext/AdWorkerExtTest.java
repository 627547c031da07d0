/*
 * Tests AdWorkerExt, the worker the game's feed ad uses, against a real AppActivity whose feed
 * container receives the shown ads. Each test builds a worker for position "1" with a listener
 * that records events in order, hands it a PositionConfigBean directly through loadConfig instead
 * of fetching one, and reads the worker's private winner and loader lists by reflection. The
 * static helpers config, startedFirst and field are shared with the other ad tests in this
 * package.
 */
package com.telmeno.core.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.xmile.hongbao.AppActivity;
import com.slese.kdcn.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdSource;
import unnamed.StringHelper;

/** The ad worker as the game's feed ad uses it: config, load, show in the game's container, events. */
@RunWith(RobolectricTestRunner.class)
public class AdWorkerExtTest {

    /**
     * Events in the order the worker reported them; tests compare the whole list, so a missing,
     * extra or repeated callback fails them.
     */
    private final List<String> events = new ArrayList<>();
    private final SimpleAdListenerExt listener = new SimpleAdListenerExt() {
        @Override public void onAdLoaded() { events.add("loaded"); }
        @Override public void onAdFailed(String msg) { events.add("failed"); }
        @Override public void onAdShowed() { events.add("showed"); }
        @Override public void onAdClicked() { events.add("clicked"); }
        @Override public void onAdClosed() { events.add("closed"); }
    };
    /**
     * setup takes the activity through creation to resume, so the feed container in its layout
     * exists.
     */
    private final AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    private final ViewGroup container = activity.findViewById(R.id.feed_container);
    /**
     * Declared after activity and container because field initializers run in order and
     * createWorker reads container.
     */
    private final AdWorkerExt worker = createWorker();

    private AdWorkerExt createWorker() {
        AdListener params = new AdListener();
        params.setAdContainer(container);
        return new AdWorkerExt(activity, new SceneAdRequest("1"), params, listener);
    }

    /**
     * The position id matches the SceneAdRequest's "1"; items keep their list order, which the
     * worker follows when one fails and it moves to the next.
     */
    static PositionConfigBean config(PositionConfigBean.PositionConfigItem... items) {
        PositionConfigBean config = new PositionConfigBean();
        config.setPositionId("1");
        config.setAdConfig(Arrays.asList(items));
        return config;
    }

    private static PositionConfigBean.PositionConfigItem csjItem(String codeId, int adType, boolean bidding) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(StringHelper.translate("bmV6"));
        item.setAdId(codeId);
        item.setAdType(adType);
        // true puts the item in the worker's bidding group and false in its waterfall, the groups
        // read through biddingLoaders and waterfallLoaders.
        item.setBidding(bidding);
        return item;
    }

    /**
     * GDT, Baidu and Kuaishou share the hidden source type "", and the worker takes the first started network of a
     * type: puts the start's source of the network first, so that the worker's loaders for "" are that network's.
     */
    @SuppressWarnings("unchecked")
    static void startedFirst(Class<? extends AdSource> network) throws ReflectiveOperationException {
        // adSources is AdCore's static list of started sources, sorted in place; the comparator
        // maps matching sources to false, which sorts before true, and List.sort is stable, so the
        // chosen network's sources move to the front and the rest keep their order.
        java.lang.reflect.Field sources = AdCore.class.getDeclaredField("adSources");
        sources.setAccessible(true);
        ((List<AdSource>) sources.get(null)).sort(java.util.Comparator.comparing(s -> !network.isInstance(s)));
    }

    /**
     * Unlike BaseServicesTest's await, this one does not assert on timeout; callers check the
     * events themselves afterwards.
     */
    private static void awaitMainLooper(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void loadWithoutAReachableAdServerFails() throws Exception {
        // With no config given, load has to fetch one, and with no reachable server the only event
        // is failed and no ad info is kept.
        worker.load();
        awaitMainLooper(() -> !events.isEmpty());
        assertEquals(Arrays.asList("failed"), events);
        assertFalse(worker.isReady());
        assertNull(worker.getAdInfo());
    }

    @Test
    public void configuredCsjAdLoadsShowsInTheContainerAndReportsClickAndClose() throws Exception {
        // loadConfig skips the server, and a single looper idle is enough for the load to finish,
        // with no sleeping.
        worker.loadConfig(config(csjItem("887", 5, false)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(worker.isReady());
        assertEquals("887", worker.getAdInfo().getAdId());

        worker.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        // winner is the loader the worker chose and splashAd the SDK object it holds; performClick
        // and performClose play the user's actions through the SDK's callbacks.
        CSJSplashAd splashAd = (CSJSplashAd) field(field(worker, "winner"), "splashAd");
        splashAd.performClick();
        splashAd.performClose(1);
        shadowOf(Looper.getMainLooper()).idle();
        // showed comes from show, and clicked and closed from the SDK actions, each once.
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), events);
    }

    static Object field(Object owner, String name) throws ReflectiveOperationException {
        // Walks up from the runtime class so fields declared in a parent such as AdLoader are
        // found; the lowest class that declares the name wins.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException ignored) {
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new NoSuchFieldException(name);
    }

    @Test
    public void failedItemsHandOnToTheNextAndAllFailingEndsInFailure() {
        // The first item's code id is blank and its load fails, so the worker tries the next item,
        // whose type 12 load succeeds and becomes the ad info.
        worker.loadConfig(config(csjItem("", 5, false), csjItem("901", 12, false)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("loaded"), events);
        assertEquals("901", worker.getAdInfo().getAdId());

        events.clear();
        // With both items failing, failed is reported once and nothing is loaded.
        worker.loadConfig(config(csjItem("", 5, false), csjItem("", 12, false)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("failed"), events);
    }

    @Test
    public void biddingItemsWhoseBidsFailSettleOnceAndFallBackToTheWaterfall() throws Exception {
        // Three bidding items of type 2 and two waterfall items of type 4: the bids fail, the
        // waterfall's first item 702 loads and ends the search, so 705 at waterfall index 1 is
        // never loaded.
        worker.loadConfig(config(csjItem("701", 2, true), csjItem("703", 2, true), csjItem("704", 2, true),
                csjItem("702", 4, false), csjItem("705", 4, false)));
        // The bids finish asynchronously, so the looper is polled until an event arrives and then
        // idled once more to run anything posted after it.
        awaitMainLooper(() -> !events.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // A single loaded event: the failed bids settle once and report nothing of their own.
        assertEquals(Arrays.asList("loaded"), events);
        assertEquals("702", worker.getAdInfo().getAdId());
        List<?> waterfall = (List<?>) field(worker, "waterfallLoaders");
        assertFalse(((com.telmeno.core.adcore.ad.loader.AdLoader) waterfall.get(1)).isLoaded());

        events.clear();
        // All bids fail and the only waterfall item has a blank code id, so nothing is left and
        // the worker reports failed.
        worker.loadConfig(config(csjItem("701", 2, true), csjItem("703", 2, true), csjItem("", 4, false)));
        awaitMainLooper(() -> !events.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("failed"), events);
    }
}
