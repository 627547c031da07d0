/*
 * Runs the CSJ full-screen video loaders and the native feed loaders from load through the user's
 * actions, each built through LoaderCtor. The listener is a dynamic proxy over ErrorInfoAdListener
 * that records every method name it receives, with the message appended for onAdFailed, so tests
 * can compare whole call sequences. Native loaders get a render factory whose proxy template
 * records each ad passed to bindData in bound, registers a bare FrameLayout as its view and
 * returns that layout as its container. setUp builds a fresh activity and container for each test,
 * and loadAndShow shows the ad only after a successful load.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.adcore.core.ErrorInfoAdListener;
import com.xmile.hongbao.AppActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The CSJ video and native feed loaders, each built as the worker builds it, from load to the user's actions. */
@RunWith(RobolectricTestRunner.class)
public class CsjVideoAndNativeFeedLoadersTest {

    /** A loader's constructor, as the worker calls it. */
    interface LoaderCtor {
        /**
         * The parameter order matches the loader constructors passed below as method references.
         */
        AdLoader create(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                        AdRequestConfig callback, AdListener params, String positionId);
    }

    /**
     * The expected full-screen video sequence, in order. onSkippedVideo follows onVideoFinish
     * because runVideo skips after completing.
     */
    private static final List<String> VIDEO_EVENTS = Arrays.asList("onAdLoaded", "onAdShowed", "onAdClicked",
            "onVideoFinish", "onSkippedVideo", "onRewardFinish", "onAdClosed");

    private final List<String> events = new ArrayList<>();
    /**
     * Every ad the factory's template was asked to bind; runNative expects exactly one.
     */
    private final List<BaseNativeAd<?>> bound = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        container = new FrameLayout(activity);
        // -1 is MATCH_PARENT for both dimensions, so the container fills the content view.
        activity.addContentView(container, new FrameLayout.LayoutParams(-1, -1));
    }

    /** Builds the loader for a config item (adType: the loader's CSJ slot type), loads it and shows it. */
    private AdLoader loadAndShow(LoaderCtor ctor, String codeId, int adType) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(codeId);
        // The caller gives the slot type: 8 for the video loaders, and 5, 2 or 1 for the native
        // ones.
        item.setAdType(adType);
        item.setAdStyle(1);
        // The proxy implements only ErrorInfoAdListener, so this cast succeeds only because that
        // interface is an AdRequestConfig.
        AdRequestConfig callback = (AdRequestConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ErrorInfoAdListener.class}, (proxy, method, args) -> {
                    // Every listener method lands here. Returning null is fine for void methods
                    // but would throw NullPointerException for a primitive return type.
                    events.add(method.getName() + (method.getName().equals("onAdFailed") ? ":" + args[0] : ""));
                    return null;
                });
        AdListener params = new AdListener();
        params.setAdContainer(container);
        // the templates come with a later issue: this one binds the ad and registers its view, as they do
        params.setNativeRenderFactory((style, context, rootView, nativeAd) -> {
            View root = new FrameLayout(context);
            return (NativeAdRender) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{NativeAdRender.class},
                    (proxy, method, args) -> {
                        // bindData records the ad and registers the template's root as its
                        // clickable view, so a later SDK click reaches the loader's click
                        // callback.
                        if (method.getName().equals("bindData")) {
                            bound.add((BaseNativeAd<?>) args[0]);
                            ((BaseNativeAd<?>) args[0]).registerViews(rootView, Collections.singletonList(root));
                        }
                        // findContainer hands back the root for the loader to add to the
                        // container; every other method returns null.
                        return method.getName().equals("findContainer") ? root : null;
                    });
        });
        AdLoader loader = ctor.create(AdCore.getContext(), AdCore.getAdSource(StringHelper.translate("bmV6")), item,
                callback, params, "pos");
        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        // show is skipped when no load succeeded, so a failed load records only onAdFailed.
        if (events.contains("onAdLoaded")) {
            loader.show(activity);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return loader;
    }

    /** A full-screen video: shows in the SDK's player; the user clicks, the video ends, is skipped, the ad closes. */
    private void runVideo(LoaderCtor ctor) throws Exception {
        AdLoader loader = loadAndShow(ctor, "901", 8);
        // getDeclaredField searches only the concrete loader class, so each video loader must
        // declare fullScreenAd itself.
        Field field = loader.getClass().getDeclaredField("fullScreenAd");
        field.setAccessible(true);
        TTFullScreenVideoAd ad = (TTFullScreenVideoAd) field.get(loader);
        assertTrue(ad.isShowing());
        ad.performClick();
        ad.performVideoComplete();
        ad.performSkip();
        ad.performClose();
        assertEquals(VIDEO_EVENTS, events);
    }

    /** A native feed ad: handed to the params' render factory, bound, shown in the container; the user clicks it. */
    private void runNative(LoaderCtor ctor, int adType) {
        loadAndShow(ctor, "902", adType);
        assertEquals(1, bound.size());
        // The loader must wrap the SDK's native ad in DrawAdWrapper before handing it to the
        // factory.
        assertTrue(bound.get(0) instanceof DrawAdWrapper);
        // Only the template's root is added to the container.
        assertEquals(1, container.getChildCount());
        ((TTNativeAd) bound.get(0).nativeAd).performClick();
        // The click on the SDK ad reaches onAdClicked through the root view registered in
        // bindData.
        assertEquals(Arrays.asList("onAdLoaded", "onAdShowed", "onAdClicked"), events);
    }

    @Test
    public void fullScreenVideoAdWorker() throws Exception {
        runVideo(FullScreenVideoAdWorker::new);
    }

    @Test
    public void ttFullScreenVideoAdapter() throws Exception {
        runVideo(TtFullScreenVideoAdapter::new);
    }

    /** The reward-video form served by a full-screen video: the reward is its onRewardFinish at the close. */
    @Test
    public void rewardVideoAdapter() throws Exception {
        runVideo(RewardVideoAdapter::new);
    }

    @Test
    public void feedAdAdapter() {
        // This loader uses slot type 5, as ActivityAdLoader does; TouTiaoNativeAdSource uses 2 and
        // TTNativeAdLoader uses 1.
        runNative(FeedAdAdapter::new, 5);
    }

    @Test
    public void activityAdLoader() {
        runNative(ActivityAdLoader::new, 5);
    }

    @Test
    public void touTiaoNativeAdSource() {
        runNative(TouTiaoNativeAdSource::new, 2);
    }

    @Test
    public void ttNativeAdLoader() {
        runNative(TTNativeAdLoader::new, 1);
    }

    /** An item with an empty code id: each loader's SDK error path records the message and hands the load on. */
    @Test
    public void emptyCodeIdFailsThroughEachLoader() {
        // Every loader in this list runs with slot type 1 and an empty code id; events is cleared
        // before each one.
        for (LoaderCtor ctor : Arrays.<LoaderCtor>asList(FullScreenVideoAdWorker::new, TtFullScreenVideoAdapter::new,
                RewardVideoAdapter::new, FeedAdAdapter::new, TouTiaoNativeAdSource::new, TTNativeAdLoader::new)) {
            events.clear();
            loadAndShow(ctor, "", 1);
            // The recorded text is the SDK's code 40006 followed directly by its message, with
            // nothing after it because show never runs.
            assertEquals(Collections.singletonList("onAdFailed:40006code id is empty"), events);
        }
    }
}
