/*
 * Binds a real CSJ native ad, loaded through the SDK, to each native template and checks what the
 * user sees and what the listener hears. Each Row pairs a template constructor with the view ids
 * for title, description, button, icon, banner and close, using 0 where the view is absent, plus
 * whether it has the marquee tag. One ad is loaded per row and wrapped in DrawAdWrapper with a
 * recording proxy listener and a FeedAdAdapter. The template is bound, its container added and the
 * main looper idled. Texts, images, the tag and the show, click and close calls are then checked,
 * and the container is cleared before the next row.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.xmile.hongbao.AppActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Native templates 3, 5, 8, 10, 11, 13, 15-18 show a CSJ native ad, register its clicks and close it. */
@RunWith(RobolectricTestRunner.class)
public class NativeTemplatesBindingTest {

    /** A template as the factory makes it, and the ids of its views (0: the template has none). */
    private static final class Row {
        /**
         * Builds the template from the activity and the container.
         */
        final BiFunction<Context, ViewGroup, NativeAdRender> make;
        final int name, desc, button, icon, banner, close;
        /**
         * True for templates with an adMarqueeView tag, which starts GONE and turns VISIBLE on
         * setTagVisible(true).
         */
        final boolean marquee;

        Row(BiFunction<Context, ViewGroup, NativeAdRender> make, int name, int desc, int button, int icon,
            int banner, int close, boolean marquee) {
            this.make = make;
            this.name = name;
            this.desc = desc;
            this.button = button;
            this.icon = icon;
            this.banner = banner;
            this.close = close;
            this.marquee = marquee;
        }
    }

    /**
     * Row order lines up with the loaded ads: row i gets ads.get(i), and exactly ROWS.length ads
     * are requested.
     */
    private static final Row[] ROWS = {
            new Row(NativeNewsStyle3Holder::new, R.id.news_info, R.id.news_title, 0, 0, R.id.news_single_img, R.id.close_btn, false),
            new Row(Style5NativeRender::new, R.id.tv_ad_icon_name, R.id.tv_ad_title, R.id.tv_ad_btn, R.id.iv_ad_icon, R.id.fl_ad_img, R.id.close_btn, false),
            new Row(PlainBannerAd::new, 0, R.id.tv_ad_title, R.id.tv_ad_btn, 0, R.id.fl_ad_img, R.id.close_btn, true),
            new Row((c, g) -> new NativeAdStyle10View(c, g, 3), 0, R.id.tv_ad_title, R.id.tv_ad_btn, 0, R.id.fl_ad_img, R.id.close_btn, true),
            new Row((c, g) -> new MarqueeStyleBannerAd(c, g, 2), 0, R.id.tv_ad_title, R.id.tv_ad_btn, 0, R.id.fl_ad_img, R.id.close_btn, true),
            new Row(NewsSingleImageAdView::new, R.id.news_title, 0, 0, 0, R.id.news_single_img, 0, false),
            new Row(NewsStyle15AdView::new, R.id.news_title, R.id.news_info, R.id.tv_btn, 0, R.id.news_single_img, 0, false),
            new Row(NativeAdStyle16Render::new, 0, R.id.news_title, 0, 0, R.id.news_single_img, R.id.iv_btn, false),
            new Row(NativeAdStyle17Render::new, R.id.sceneadsdk_default_ad_title, R.id.ad_subtitle, 0, 0, R.id.advanced_view_container, 0, false),
            // the button text goes to the description's view, and the description then overwrites it
            new Row(NativeAdStyle18View::new, R.id.tv_ad_icon_name, R.id.tv_ad_title, 0, 0, R.id.fl_ad_img, 0, false),
    };

    /**
     * Method names the proxy listener receives for the row in progress.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void eachTemplateShowsTheAdRegistersClicksAndCloses() throws Exception {
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.addContentView(container, new FrameLayout.LayoutParams(-1, -1));
        // Any AdRequestConfig method call appends its name; for void methods the boolean that add
        // returns is ignored.
        AdRequestConfig callback = (AdRequestConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AdRequestConfig.class}, (proxy, method, args) -> events.add(method.getName()));
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("903");
        // Built with null params and never loaded; it only serves as the loader handed to each
        // DrawAdWrapper.
        FeedAdAdapter loader = new FeedAdAdapter(activity, AdCore.getAdSource(StringHelper.translate("bmV6")), item,
                callback, null, "pos");
        List<TTNativeAd> ads = new ArrayList<>();
        // One request asks for ROWS.length ads. onError is empty, so a failed load shows up later
        // as an IndexOutOfBoundsException from ads.get(i).
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeAd(
                new AdSlot.Builder().setCodeId("903").setAdCount(ROWS.length).build(), new com.bytedance.sdk.openadsdk.TTAdNative.NativeAdListener() {
                    @Override
                    public void onError(int code, String message) {
                    }

                    @Override
                    public void onNativeAdLoad(List<TTNativeAd> loaded) {
                        ads.addAll(loaded);
                    }
                });
        // The SDK answers through the main looper; after idling, ads holds the loaded list.
        shadowOf(Looper.getMainLooper()).idle();

        for (int i = 0; i < ROWS.length; i++) {
            Row row = ROWS[i];
            // Each row gets a fresh wrapper around its own ad, and events is cleared so each row's
            // sequence is checked on its own.
            BaseNativeAd<?> ad = new DrawAdWrapper(ads.get(i), callback, loader);
            events.clear();
            NativeAdRender template = row.make.apply(activity, container);
            template.bindData(ad);
            // The template's container is attached so that findViewById on the test's container
            // reaches the template's views.
            container.addView(template.findContainer());
            // Runs the posted work, including the show report that events expects first.
            shadowOf(Looper.getMainLooper()).idle();
            String which = template.getClass().getSimpleName();

            assertText(which, container, row.name, ad.getTitle());
            assertText(which, container, row.desc, ad.getDesc());
            assertText(which, container, row.button, ad.getButtonText());
            if (row.icon != 0) {
                // The image loader fills the icon asynchronously, so awaitImage polls for it
                // rather than checking once.
                awaitImage(container.findViewById(row.icon));
            }
            // The banner id names a ViewGroup whose first child must be the ImageView that holds
            // the ad's picture.
            awaitImage((ImageView) ((ViewGroup) container.findViewById(row.banner)).getChildAt(0));
            if (row.marquee) {
                View marquee = container.findViewById(R.id.adMarqueeView);
                assertEquals(which, View.GONE, marquee.getVisibility());
                template.setTagVisible(true);
                assertEquals(which, View.VISIBLE, marquee.getVisibility());
            }

            // Clicking the root reports onAdClicked. For templates with a close view, clicking
            // that view removes the template and reports onAdClosed.
            template.getRootView().performClick();
            if (row.close != 0) {
                container.findViewById(row.close).performClick();
                assertEquals(which, 0, container.getChildCount());
                assertEquals(which, Arrays.asList("onAdShowed", "onAdClicked", "onAdClosed"), events);
            } else {
                assertEquals(which, Arrays.asList("onAdShowed", "onAdClicked"), events);
                // Templates without a close view are removed by hand, so the next row starts with
                // an empty container.
                container.removeAllViews();
            }
        }
        // the plain banner's tag (not a marquee) is hidden again
        PlainBannerAd plain = new PlainBannerAd(activity, container);
        // Showing and then hiding must leave the tag GONE, not INVISIBLE.
        plain.setTagVisible(true);
        plain.setTagVisible(false);
        assertEquals(View.GONE, plain.findContainer().findViewById(R.id.adMarqueeView).getVisibility());
    }

    private static void assertText(String which, ViewGroup container, int id, String expected) {
        // An id of 0 marks a view the template lacks, and nothing is checked for it.
        if (id != 0) {
            assertEquals(which, expected, ((TextView) container.findViewById(id)).getText().toString());
        }
    }

    /** Waits (bounded) for the image loader to put a picture into the view. */
    private static void awaitImage(ImageView view) throws InterruptedException {
        // Polls at most 200 rounds of 20 ms, about four seconds, idling the main looper each time
        // so posted display work runs.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(view.getDrawable());
    }
}
