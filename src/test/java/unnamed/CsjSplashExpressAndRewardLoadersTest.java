/*
 * Drives the splash, native-express, interaction-express and reward video loaders end to end under
 * Robolectric. Each loader is built through the LoaderMaker constructor shape with a fresh config
 * item and one shared listener. That listener records every callback as a short string in events.
 * The load helper attaches the container once, builds the item and params, calls load, and drains
 * the main looper so the SDK's answers have arrived. After show, each test reaches the SDK's ad
 * through reflection on the loader's private field, fires its click, close and video actions, and
 * compares the whole event sequence in order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.ext.SimpleAdListenerExt;
import com.xmile.hongbao.AppActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The CSJ splash, express and reward video loaders, as the worker creates them, load, show and report. */
@RunWith(RobolectricTestRunner.class)
public class CsjSplashExpressAndRewardLoadersTest {

    /** A loader's constructor, as the worker calls it. */
    private interface LoaderMaker {
        /**
         * The parameter order matches the loader constructors passed below as method references.
         * The recording listener goes in as callback and the AdListener that holds the container
         * goes in as params.
         */
        AdLoader make(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item,
                      AdRequestConfig callback, AdListener params, String positionId);
    }

    /**
     * Holds callback tags in arrival order; tests compare whole lists, so a missing, extra or
     * reordered callback fails. JUnit makes a new instance per test, so each test starts empty.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Each override only appends a tag. onAdFailed keeps the SDK's message, so the empty-code-id
     * test can match "failed 40006code id is empty" exactly.
     */
    private final SimpleAdListenerExt callback = new SimpleAdListenerExt() {
        @Override public void onAdLoaded() { events.add("loaded"); }
        @Override public void onAdFailed(String msg) { events.add("failed " + msg); }
        @Override public void onAdShowed() { events.add("showed"); }
        @Override public void onAdShowFailed() { events.add("showFailed"); }
        @Override public void onAdClicked() { events.add("clicked"); }
        @Override public void onAdClosed() { events.add("closed"); }
        @Override public void onVideoFinish() { events.add("videoFinish"); }
        @Override public void onRewardFinish() { events.add("rewardFinish"); }
        @Override public void onStimulateSuccess() { events.add("stimulate"); }
    };
    /**
     * Built through setup() so the activity is resumed and has the content view that load attaches
     * the container to.
     */
    private final AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    private final FrameLayout container = new FrameLayout(activity);

    /** Creates the loader for a config item with the code id and style, loads it and lets the SDK answer. */
    private AdLoader load(LoaderMaker maker, String codeId, int adStyle) {
        // The container is added only on the first load of an instance, because adding a view that
        // already has a parent throws IllegalStateException. The empty-code-id test calls load
        // four times.
        if (container.getParent() == null) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container);
        }
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        // The platform comes from the same StringHelper.translate argument that is used below to
        // look up the ad source, so the item and the source agree.
        item.setAdPlatform(StringHelper.translate("bmV6"));
        item.setAdId(codeId);
        // Most tests pass adStyle 0; the interaction express test passes 53.
        item.setAdStyle(adStyle);
        AdListener params = new AdListener();
        params.setAdContainer(container);
        AdLoader loader = maker.make(AdCore.getContext(), AdCore.getAdSource(StringHelper.translate("bmV6")), item,
                callback, params, "pos");
        // load only starts the request. idle then runs the queued main-looper tasks, so the loaded
        // or failed callback has fired before the loader is returned.
        loader.load();
        idle();
        return loader;
    }

    private static void idle() {
        // Runs every task already due on Robolectric's paused main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The SDK's ad the loader keeps (private in the loader). */
    @SuppressWarnings("unchecked")
    private static <T> T sdkAd(AdLoader loader, String field) throws Exception {
        // getDeclaredField searches only the loader's own class, so the field must be declared
        // there and not in a superclass; a wrong name throws NoSuchFieldException and fails the
        // test.
        Field f = loader.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return (T) f.get(loader);
    }

    @Test
    public void splashShowsInContainerAndReportsClickAndClose() throws Exception {
        AdLoader loader = load(CsjSplashAdLoader::new, "887", 0);
        // Only "loaded" is recorded after load; showed comes from the separate show step.
        assertEquals(Arrays.asList("loaded"), events);
        loader.show(activity);
        idle();
        CSJSplashAd splashAd = sdkAd(loader, "splashAd");
        // show must have put the SDK's splash view into the container as its first child.
        assertSame(splashAd.getSplashView(), container.getChildAt(0));
        splashAd.performClick();
        // Both callbacks arrive without another idle, so events can be checked right away.
        splashAd.performClose(1);
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), events);
    }

    @Test
    public void nativeExpressShowsInContainerAndClosesOnDislike() throws Exception {
        AdLoader loader = load(ToutiaoNativeExpressLoader::new, "945", 0);
        assertEquals(Arrays.asList("loaded"), events);
        loader.show(activity);
        TTNativeExpressAd expressAd = sdkAd(loader, "expressAd");
        // The express view sits inside an intermediate parent that the loader places in the
        // container, hence the two getParent calls.
        assertSame(container, expressAd.getExpressAdView().getParent().getParent());
        expressAd.performClick();
        expressAd.performClose();
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), events);
        // After the close the express view has been detached from its parent.
        assertEquals(null, expressAd.getExpressAdView().getParent());
    }

    @Test
    public void interactionExpressShowsAndReportsClickAndDismiss() throws Exception {
        AdLoader loader = load(ToutiaoExpressAd::new, "946", 53);
        loader.show(activity);
        // Unlike the native express test, show is followed by idle before isShowing is checked.
        idle();
        TTNativeExpressAd expressAd = sdkAd(loader, "expressAd");
        assertTrue(expressAd.isShowing());
        expressAd.performClick();
        expressAd.performClose();
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), events);
    }

    @Test
    public void rewardVideoShowsAndReportsVideoEndRewardAndClose() throws Exception {
        AdLoader loader = load(TouTiaoRewardVideoAd::new, "947", 0);
        loader.show(activity);
        idle();
        TTRewardVideoAd rewardVideoAd = sdkAd(loader, "rewardVideoAd");
        assertTrue(rewardVideoAd.isShowing());
        rewardVideoAd.performClick();
        // Completion gives videoFinish; reward verification then gives stimulate followed by
        // rewardFinish; only the close gives closed.
        rewardVideoAd.performVideoComplete();
        rewardVideoAd.performRewardVerify();
        rewardVideoAd.performClose();
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "videoFinish", "stimulate", "rewardFinish", "closed"),
                events);
    }

    @Test
    public void emptyCodeIdFailsTheLoadWithTheSdkError() {
        // Every loader runs with an empty code id. events is cleared per loader, and load's parent
        // check keeps the container from being added twice.
        for (LoaderMaker maker : Arrays.<LoaderMaker>asList(CsjSplashAdLoader::new, ToutiaoNativeExpressLoader::new,
                ToutiaoExpressAd::new, TouTiaoRewardVideoAd::new)) {
            events.clear();
            AdLoader loader = load(maker, "", 0);
            // The loader joins the SDK's error code 40006 and its text into one failure message,
            // and isFailed must then report true.
            assertEquals(Arrays.asList("failed 40006code id is empty"), events);
            assertTrue(loader.isFailed());
        }
    }
}
