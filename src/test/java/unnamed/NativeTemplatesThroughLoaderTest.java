/*
 * Drives a real feed-ad loader once per template. Each Row supplies a constructor and the view ids
 * that should show the ad's title, description, button text, icon, banner image and close button.
 * show() plugs that constructor into a render factory, so the loader builds the template itself.
 * The factory lambda captures both the template and the ad handed to it, so the checks compare
 * what is on screen with the ad's own getters. Callbacks are recorded by a dynamic proxy and
 * compared as an ordered list. The second test checks that the NativeAdContainer wrapper takes the
 * template's place, both in the live container and in a plain LinearLayout feed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.adcore.core.ErrorInfoAdListener;
import com.xmile.hongbao.AppActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiFunction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Native templates 19-28 and no_banner, and the GDT wrapper, showing a CSJ feed ad through its loader. */
@RunWith(RobolectricTestRunner.class)
public class NativeTemplatesThroughLoaderTest {

    /** A template as the factory makes it, and the ids of its views (0: it has none). */
    private static final class Row {
        /**
         * Builds the template from the context and root view that the loader passes to the render
         * factory.
         */
        final BiFunction<Context, ViewGroup, NativeAdRender> create;
        /**
         * Each id is checked only when it is non-zero. A non-zero close is clicked last and must
         * empty the container, so a zero close means the row expects no onAdClosed.
         */
        final int name, desc, button, icon, imageBanner, close;

        Row(BiFunction<Context, ViewGroup, NativeAdRender> create, int name, int desc, int button, int icon,
            int imageBanner, int close) {
            this.create = create;
            this.name = name;
            this.desc = desc;
            this.button = button;
            this.icon = icon;
            this.imageBanner = imageBanner;
            this.close = close;
        }
    }

    /**
     * Every row runs in one loop against the container and listener made in setUp. events is
     * cleared in show(), so each row's expected list counts only that row's own callbacks.
     */
    private static final Row[] ROWS = {
            new Row(NativeStyle19Render::new, R.id.tv_ad_title, 0, 0, 0, R.id.fl_ad_img, 0),
            new Row(NewsSingleImageView::new, 0, 0, 0, R.id.iv_ad_icon, R.id.news_single_img, R.id.close_btn),
            new Row(NewsStyle21AdView::new, 0, R.id.sceneadsdk_default_ad_title, R.id.default_btn, 0, R.id.news_single_img, 0),
            // the root is the banner: no banner render
            new Row(NativeStyle22Holder::new, 0, 0, 0, R.id.iv_ad_icon, 0, R.id.close_btn),
            new Row(NativeAdStyle24Holder::new, 0, 0, 0, R.id.iv_ad_icon, 0, 0),
            new Row(NativeStyle25Holder::new, 0, R.id.news_title, 0, 0, R.id.news_single_img, R.id.iv_btn),
            new Row(NativeStyle26Holder::new, 0, 0, 0, 0, R.id.news_single_img, 0),
            new Row(NewsSingleImgNativeAdView::new, 0, R.id.news_title, 0, 0, R.id.news_single_img, 0),
            // a BaseAdRender without banner render: its close button is not wired
            new Row(NativeAdStyle28View::new, R.id.tv_ad_title, R.id.tv_ad_desc, R.id.tv_ad_btn, R.id.tv_ad_icon, 0, 0),
            new Row(NoBannerNativeAdView::new, R.id.title, R.id.sub_title, R.id.btn, R.id.icon, 0, R.id.close_btn),
    };

    /**
     * Names of the callback methods the proxy receives, in call order. It is cleared at the start
     * of every show().
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;
    /**
     * Listener reused for every load in a test. It carries the container the ad is shown in and,
     * once show() runs, the render factory.
     */
    private AdListener params;

    @Before
    public void setUp() {
        // setup() drives the activity through creation to resumed, so views attach to a window and
        // clicks and layout behave as they would on screen.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        container = new FrameLayout(activity);
        // -1 is MATCH_PARENT for both width and height.
        activity.addContentView(container, new FrameLayout.LayoutParams(-1, -1));
        params = new AdListener();
        params.setAdContainer(container);
    }

    /** Loads a CSJ feed ad through its loader and shows it in the template that the render factory makes. */
    private void show(NativeRenderFactory factory) {
        events.clear();
        // Set before the load, so the loader asks this factory for the template rather than
        // picking one by style.
        params.setNativeRenderFactory(factory);
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("903");
        item.setAdType(4);
        // The proxy implements ErrorInfoAdListener and is cast to AdRequestConfig, so that cast
        // holds only if the interface extends AdRequestConfig. Every call on the proxy, whatever
        // the method, just appends the method name to events.
        AdRequestConfig callback = (AdRequestConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ErrorInfoAdListener.class}, (proxy, method, args) -> events.add(method.getName()));
        AdLoader loader = new FeedAdAdapter(AdCore.getContext(), AdCore.getAdSource(StringHelper.translate("bmV6")),
                item, callback, params, "pos");
        // Idling the main looper after load() and again after show() runs whatever each step
        // posted there. This way events and views are settled before the caller checks them.
        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        loader.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Skips an id of 0, the rows' marker for a view the template lacks. Otherwise the view must
     * exist and be a TextView, or the lookup or the cast fails the test.
     */
    private void assertText(String template, int id, String expected) {
        if (id != 0) {
            assertEquals(template, expected, ((TextView) container.findViewById(id)).getText().toString());
        }
    }

    /** Waits (bounded) for the image loader to put a picture into the view. */
    private static void awaitImage(String template, ImageView view) throws InterruptedException {
        // At most 200 polls of 20 ms each, roughly 4 seconds. Each poll idles the main looper so
        // that a drawable set by a posted callback can land.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(template, view.getDrawable());
    }

    @Test
    public void eachTemplateShowsTheAdTakesItsClickAndCloses() throws Exception {
        for (Row row : ROWS) {
            // One-element arrays let the factory lambda pass the template and the ad out, because
            // captured locals must be effectively final.
            NativeAdRender[] template = new NativeAdRender[1];
            BaseNativeAd<?>[] ad = new BaseNativeAd<?>[1];
            show((style, context, root, nativeAd) -> {
                ad[0] = nativeAd;
                return template[0] = row.create.apply(context, root);
            });
            String name = template[0].getClass().getSimpleName();
            // The template's container must be the first child of the shown container, which
            // proves the loader attached exactly this template.
            assertSame(name, template[0].findContainer(), container.getChildAt(0));
            assertText(name, row.name, ad[0].getTitle());
            assertText(name, row.desc, ad[0].getDesc());
            assertText(name, row.button, ad[0].getButtonText());
            if (row.icon != 0) {
                awaitImage(name, container.findViewById(row.icon));
            }
            if (row.imageBanner != 0) {
                // The banner id names a ViewGroup, and the picture is expected in its first child
                // as an ImageView.
                awaitImage(name, (ImageView) ((ViewGroup) container.findViewById(row.imageBanner)).getChildAt(0));
            }

            // A click on the template's root must reach the ad and produce onAdClicked after the
            // load and show events.
            template[0].getRootView().performClick();
            List<String> expected = new ArrayList<>(Arrays.asList("onAdLoaded", "onAdShowed", "onAdClicked"));
            // Rows without a close id expect three events. With one, clicking it must remove the
            // template and append onAdClosed.
            if (row.close != 0) {
                container.findViewById(row.close).performClick();
                assertEquals(name, 0, container.getChildCount());
                expected.add("onAdClosed");
            }
            // The whole list is compared, so any extra, missing or reordered callback fails the
            // row.
            assertEquals(name, expected, events);
        }
    }

    /** GDT's container takes the template's place (in a feed: its index and size) and binds through the template. */
    @Test
    public void gdtWrapperHoldsTheTemplate() {
        BaseNativeAd<?>[] ad = new BaseNativeAd<?>[1];
        show((style, context, root, nativeAd) -> {
            ad[0] = nativeAd;
            // The shown child is then a NativeAdContainer that holds the InteractionStyle4View.
            // Its title and btn views are reached through that container.
            return new DelegatingTextAdView(new InteractionStyle4View(context, root));
        });
        NativeAdContainer gdtContainer = (NativeAdContainer) container.getChildAt(0);
        assertEquals(ad[0].getTitle(), ((TextView) gdtContainer.findViewById(R.id.title)).getText().toString());
        gdtContainer.findViewById(R.id.btn).performClick();
        assertEquals(Arrays.asList("onAdLoaded", "onAdShowed", "onAdClicked"), events);

        // The second half runs without a loader: a template sits in a feed at index 0 with height
        // 123, followed by another view.
        LinearLayout feed = new LinearLayout(activity);
        NativeAdRender template = new NoBannerNativeAdView(activity, feed);
        feed.addView(template.findContainer(), new LinearLayout.LayoutParams(-1, 123));
        feed.addView(new View(activity));
        // Constructing the wrapper is enough to swap it in. It must take index 0, keep the
        // 123-pixel height and become the parent of the template's container.
        AdViewWrapper wrapper = new AdViewWrapper(template);
        assertSame(wrapper.findContainer(), feed.getChildAt(0));
        assertEquals(123, feed.getChildAt(0).getLayoutParams().height);
        assertSame(wrapper.findContainer(), template.findContainer().getParent());
    }
}
