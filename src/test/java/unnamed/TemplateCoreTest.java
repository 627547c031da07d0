/*
 * Checks how the ad loaders pick and fill a template when they show a loaded native ad: by the
 * configured ad style, or by a render factory on the listener, which takes precedence. load()
 * builds any loader through LoaderCtor, runs its load() and idles the main looper. The tests then
 * call show() and check text and images against the ad read back from the loader. They also
 * compare the recorded callback names. getNativeAd reads the loader's private nativeAdData field
 * by reflection, so renaming that field breaks every test that uses it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The templates, as the CSJ loaders show their ads in them: chosen by ad style or by the params' render factory. */
@RunWith(RobolectricTestRunner.class)
public class TemplateCoreTest {

    /**
     * Matches the constructors of FeedAdAdapter, DrawFeedAdLoader and SplashAdLoader, so each can
     * be passed as a method reference.
     */
    interface LoaderCtor {
        AdLoader create(android.content.Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                        AdRequestConfig callback, AdListener params, String positionId);
    }

    /**
     * Callback method names in call order. JUnit makes a new instance per test, so the list starts
     * empty each time.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;
    private AdListener params;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        container = new FrameLayout(activity);
        activity.addContentView(container, new FrameLayout.LayoutParams(-1, -1));
        params = new AdListener();
        params.setAdContainer(container);
    }

    /** Builds the loader as the worker does, for a config item of the CSJ ad type and ad style, and loads it. */
    private AdLoader load(LoaderCtor ctor, int adType, int adStyle) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("903");
        // Each test chooses the type and style for its loader. The style decides the template when
        // no render factory is set.
        item.setAdType(adType);
        item.setAdStyle(adStyle);
        // The proxy only appends each called method's name to events. The cast requires
        // ErrorInfoAdListener to extend AdRequestConfig.
        AdRequestConfig callback = (AdRequestConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ErrorInfoAdListener.class}, (proxy, method, args) -> events.add(method.getName()));
        AdLoader loader = ctor.create(AdCore.getContext(), AdCore.getAdSource(StringHelper.translate("bmV6")), item,
                callback, params, "pos");
        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        return loader;
    }

    /**
     * Fails with a plain assertion when the id is absent. The view type is inferred at the call
     * site.
     */
    private <T extends View> T find(int id) {
        T view = container.findViewById(id);
        assertNotNull(view);
        return view;
    }

    /** Waits (bounded) for the image loader to put a picture into the view. */
    static void awaitImage(ImageView view) throws InterruptedException {
        // Static and package-private so TemplatesInteractionTest can import it. It polls at most
        // 200 times, 20 ms apart, idling the main looper each time.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(view.getDrawable());
    }

    /** No render factory: a feed ad of style 7 shows in that style's template; the user clicks it and closes it. */
    @Test
    public void feedAdShowsInItsStyleTemplateAndCloses() throws Exception {
        AdLoader loader = load(FeedAdAdapter::new, 4, 7);
        loader.show(activity);
        shadowOf(Looper.getMainLooper()).idle();

        BaseNativeAd<?> ad = getNativeAd(loader);
        // In the style 7 template, the title appears in the icon-name view and the description in
        // the view whose id says title.
        assertEquals(ad.getTitle(), ((TextView) find(R.id.tv_ad_icon_name)).getText().toString());
        assertEquals(ad.getDesc(), ((TextView) find(R.id.tv_ad_title)).getText().toString());
        assertEquals(ad.getButtonText(), ((TextView) find(R.id.tv_ad_btn)).getText().toString());
        awaitImage(find(R.id.iv_ad_icon));
        awaitImage((ImageView) ((ViewGroup) find(R.id.fl_ad_img)).getChildAt(0));

        ((TTNativeAd) ad.nativeAd).performClick();
        // The click goes through the ad object itself. The close button must then empty the
        // container and add onAdClosed as the fourth event.
        find(R.id.close_btn).performClick();
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("onAdLoaded", "onAdShowed", "onAdClicked", "onAdClosed"), events);
    }

    /** A feed ad whose creative is a video shows that view in the template, not its image. */
    @Test
    public void videoFeedAdShowsItsCreativeView() {
        AdLoader loader = load(FeedAdAdapter::new, 4, 7);
        TTFeedAd feedAd = (TTFeedAd) getNativeAd(loader).nativeAd;
        // Switched to a video creative after load but before show. show() must then put
        // getAdView() into the image slot.
        feedAd.setVideoCreative(true);
        loader.show(activity);

        // assertSame requires the very view the feed ad returns, placed as the first child of the
        // image frame.
        assertSame(feedAd.getAdView(), ((ViewGroup) find(R.id.fl_ad_img)).getChildAt(0));
    }

    /** The params' render factory wins over the style's template: here the interaction template of style 4. */
    @Test
    public void renderFactoryWinsOverStyle() {
        int[] styleAsked = new int[1];
        // The factory records the style it was asked for. That is still the configured 7, even
        // though the factory's template replaces the style's own.
        params.setNativeRenderFactory((style, context, rootView, nativeAd) -> {
            styleAsked[0] = style;
            return new InteractionStyle4View(context, rootView);
        });
        AdLoader loader = load(FeedAdAdapter::new, 4, 7);
        loader.show(activity);

        assertEquals(7, styleAsked[0]);
        assertEquals(getNativeAd(loader).getTitle(), ((TextView) find(R.id.title)).getText().toString());
        // The style 7 template's button view must be absent, which shows its layout was never
        // used.
        assertNull(container.findViewById(R.id.tv_ad_btn));
    }

    /** A draw video ad loads; its show makes the draw template, whose text colour is a hidden string: it stops there. */
    @Test
    public void drawFeedAdLoadsAndItsShowStopsAtTheHiddenColour() {
        AdLoader loader = load(DrawFeedAdLoader::new, 8, 1);
        // Only the load has been reported at this point, so the show below fails before any show
        // callback.
        assertEquals(Arrays.asList("onAdLoaded"), events);
        // Color.parseColor("") of the hidden text colour, in the draw template's field initialiser
        assertThrows(StringIndexOutOfBoundsException.class, () -> loader.show(activity));
    }

    /** A feed ad shown as a splash covers the container; the user clicks it; destroy takes it off the screen. */
    @Test
    public void splashAdLoaderShowsTheAdOverTheContainer() throws Exception {
        // The splash loader gets its own ad type and style 1.
        AdLoader loader = load(SplashAdLoader::new, 21, 1);
        loader.show(activity);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, container.getChildCount());
        // The shown view is the container's only child, and its first child is the ImageView that
        // receives the picture.
        awaitImage((ImageView) ((ViewGroup) container.getChildAt(0)).getChildAt(0));
        ((TTNativeAd) getNativeAd(loader).nativeAd).performClick();
        // destroy() alone removes the view. No onAdClosed is reported, as the expected list below
        // shows.
        loader.destroy();
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("onAdLoaded", "onAdShowed", "onAdClicked"), events);
    }

    private static BaseNativeAd<?> getNativeAd(AdLoader loader) {
        try {
            // The field is declared on AdLoader, so it is looked up there for every loader
            // subclass. A missing field becomes an AssertionError.
            java.lang.reflect.Field field = AdLoader.class.getDeclaredField("nativeAdData");
            field.setAccessible(true);
            return (BaseNativeAd<?>) field.get(loader);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
