/*
 * Runs every interaction template through a real feed-ad load and show. Each Expect entry lists
 * the view ids that should carry the title, description, button text, images and banner, plus the
 * click target, the countdown and the pulsing view. Each pass builds a fresh listener whose render
 * factory captures both the template and the ad. Text is compared with the ad's getters, and
 * clicking the target must produce exactly onAdLoaded, onAdShowed and onAdClicked. The countdown
 * check calls setCountdown on the template directly. A status bar strip, when present, is compared
 * with StatusBarHelper's height.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.TemplateCoreTest.awaitImage;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The interaction templates 1, 2, 3, 6, 8, 10, 11, 13, 14 show a CSJ feed ad that a loader renders in them. */
@RunWith(RobolectricTestRunner.class)
public class TemplatesInteractionTest {

    /** A template and the ids of its views that show each part of the ad (0: the template has none). */
    record Expect(BiFunction<Context, ViewGroup, NativeAdLayout> ctor, int[] title, int[] desc, int[] button,
                  int[] images, int banner, int click, int countdown, int pulse) {
    }

    /**
     * Varargs helper so empty and multi-id lists read alike in the table. ids() gives an empty
     * array, and that part's check is skipped.
     */
    private static int[] ids(int... ids) {
        return ids;
    }

    /**
     * Where a template shows its title, description, button or icon in two places, both ids are
     * listed, and every listed view is checked. Zero for banner, countdown or pulse means that
     * check is skipped.
     */
    private static final Expect[] TEMPLATES = {
            new Expect(InterstitialStyle1View::new, ids(R.id.naive_interction_title_tv), ids(R.id.naive_interction_subTitle_tv),
                    ids(R.id.naive_interction_ad_click_btn), ids(), R.id.naive_interction_bigimg_iv,
                    R.id.interction_title_img, R.id.native_interction_countdown_text, 0),
            new Expect(NativeStyle2Holder::new, ids(R.id.title), ids(R.id.des), ids(R.id.btn), ids(R.id.little_icon),
                    R.id.banner_container_inner, R.id.btn, R.id.native_interction_countdown_text, 0),
            new Expect(NativeInteractionStyle3View::new, ids(R.id.title), ids(R.id.des), ids(R.id.btn), ids(R.id.little_icon),
                    R.id.banner_container, R.id.btn, R.id.native_interction_countdown_text, 0),
            // no picture render: the icon twice, title and description twice
            new Expect(Style6InteractionRender::new, ids(R.id.title, R.id.title_2), ids(R.id.sub_title, R.id.sub_title_2),
                    ids(R.id.tv_view), ids(R.id.icon, R.id.iv_app_icon_small), 0, R.id.bottom_container,
                    R.id.sceneAdSdk_count_down_close, 0),
            new Expect(NativeStyle8Holder::new, ids(R.id.title), ids(R.id.sub_title), ids(R.id.bottom_btn), ids(R.id.icon),
                    R.id.advanced_view_container, R.id.bottom_btn, R.id.native_interction_countdown_text, R.id.bottom_btn),
            new Expect(ScaleButtonInteractionView::new, ids(R.id.sceneadsdk_default_ad_title), ids(R.id.ad_subtitle),
                    ids(R.id.default_btn, R.id.bottom_btn), ids(R.id.ad_icon), R.id.advanced_view_container,
                    R.id.bottom_btn, R.id.native_interction_countdown_text, R.id.bottom_btn),
            new Expect(InteractionStyle11Holder::new, ids(), ids(R.id.sceneadsdk_sub_title), ids(R.id.bottom_btn), ids(),
                    R.id.advanced_view_container, R.id.bottom_btn, R.id.native_interction_countdown_text, R.id.bottom_btn),
            new Expect(NativeInteraction13Holder::new, ids(R.id.naive_interction_title_tv), ids(R.id.naive_interction_subTitle_tv),
                    ids(R.id.tv_action_text), ids(R.id.iv_ad_icon), R.id.advanced_view_container,
                    R.id.naive_interction_ad_click_btn, 0, 0),
            new Expect(NativeStyle14Holder::new, ids(R.id.news_title), ids(R.id.news_info), ids(R.id.default_btn),
                    ids(R.id.iv_ad_icon), R.id.news_single_img, R.id.default_btn, 0, 0),
    };

    /**
     * Shared by all templates and cleared at the top of each pass, so each pass compares only its
     * own callbacks.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void eachTemplateShowsTheAdCountsDownAndTakesTheClick() throws Exception {
        // One activity and one container serve every template, and each load attaches its template
        // to that same container.
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.addContentView(container, new FrameLayout.LayoutParams(-1, -1));

        for (Expect expect : TEMPLATES) {
            events.clear();
            BaseNativeAd<?>[] shown = new BaseNativeAd<?>[1];
            NativeAdLayout[] template = new NativeAdLayout[1];
            // A new listener for each template, so one pass's factory cannot carry over into the
            // next.
            AdListener params = new AdListener();
            params.setAdContainer(container);
            params.setNativeRenderFactory((style, context, rootView, nativeAd) -> {
                shown[0] = nativeAd;
                return template[0] = expect.ctor().apply(context, rootView);
            });
            // load() already idled the looper after loading. This second idle runs what show()
            // posted.
            load(params).show(activity);
            shadowOf(Looper.getMainLooper()).idle();
            BaseNativeAd<?> ad = shown[0];
            String name = template[0].getClass().getSimpleName();

            for (int id : expect.title()) {
                assertEquals(name, ad.getTitle(), this.<TextView>find(container, id).getText().toString());
            }
            for (int id : expect.desc()) {
                assertEquals(name, ad.getDesc(), this.<TextView>find(container, id).getText().toString());
            }
            for (int id : expect.button()) {
                assertEquals(name, ad.getButtonText(), this.<TextView>find(container, id).getText().toString());
            }
            for (int id : expect.images()) {
                awaitImage(find(container, id));
            }
            if (expect.banner() != 0) {
                // The banner id names a ViewGroup, and the picture is expected in its first child
                // as an ImageView.
                awaitImage((ImageView) this.<ViewGroup>find(container, expect.banner()).getChildAt(0));
            }
            if (expect.countdown() != 0) {
                // the number's format is a hidden string: the countdown writes it as empty, and hides below 0
                TextView countdown = find(container, expect.countdown());
                // Seeding "9" shows that setCountdown(3) really rewrote the text. The view stays
                // visible at 3, and a negative value must hide it.
                countdown.setText("9");
                template[0].setCountdown(3);
                assertEquals(name, "", countdown.getText().toString());
                assertEquals(name, View.VISIBLE, countdown.getVisibility());
                template[0].setCountdown(-1);
                assertEquals(name, View.GONE, countdown.getVisibility());
            }
            if (expect.pulse() != 0) {
                // The pulse view must carry an animation that has started and repeats forever.
                Animation pulse = find(container, expect.pulse()).getAnimation();
                assertEquals(name, Animation.INFINITE, pulse.getRepeatCount());
                assertTrue(name, pulse.hasStarted());
            }
            View statusBar = container.findViewById(R.id.tv_status_bar);
            if (statusBar != null) {
                // style 13 sizes its status bar strip at construction, through the strip's LayoutParams alone
                assertEquals(StatusBarHelper.getStatusBarHeight(activity.getResources()), statusBar.getHeight());
            }
            // The click target differs by template (a title image, a button, a bottom container),
            // and that view must be the one that reports the click.
            find(container, expect.click()).performClick();
            assertEquals(name, Arrays.asList("onAdLoaded", "onAdShowed", "onAdClicked"), events);
        }
    }

    /** Loads a CSJ feed ad as the worker does, for a config item of the feed ad type. */
    private AdLoader load(AdListener params) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("903");
        item.setAdType(4);
        AdRequestConfig callback = (AdRequestConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ErrorInfoAdListener.class}, (proxy, method, args) -> events.add(method.getName()));
        // Same ad id, ad type and source as the other loader tests, with a fixed position id.
        AdLoader loader = new FeedAdAdapter(AdCore.getContext(), AdCore.getAdSource(StringHelper.translate("bmV6")), item,
                callback, params, "pos");
        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        return loader;
    }

    /**
     * A missing view fails as an assertion before any cast at the call site.
     */
    private <T extends View> T find(ViewGroup container, int id) {
        T view = container.findViewById(id);
        assertNotNull(view);
        return view;
    }
}
