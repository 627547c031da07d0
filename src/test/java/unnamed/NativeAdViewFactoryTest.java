/*
 * Checks NativeAdViewFactory's mapping from ad source type and style number to template class.
 * Each INTERACTION row pairs an interaction style with the class the factory must return, and each
 * NATIVE row does the same for feed styles. Both tables are walked with one activity and an
 * unattached container. The style number goes into every assertion message to name the failing
 * row. Styles with no template, feed 9 and interaction 7, must give null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.FrameLayout;

import com.telmeno.core.adcore.global.AdSourceType;
import com.xmile.hongbao.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each ad style shows in the template of its layout's number: interaction ads in theirs, the others in the native ones. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdViewFactoryTest {

    /**
     * Each row is {style number, expected class}; interaction styles 5, 7, 9 and 12 have no row.
     */
    private static final Object[][] INTERACTION = {
            {1, InterstitialStyle1View.class}, {2, NativeStyle2Holder.class}, {3, NativeInteractionStyle3View.class},
            {4, InteractionStyle4View.class}, {6, Style6InteractionRender.class}, {8, NativeStyle8Holder.class},
            {10, ScaleButtonInteractionView.class}, {11, InteractionStyle11Holder.class},
            {13, NativeInteraction13Holder.class}, {14, NativeStyle14Holder.class},
    };
    /**
     * Feed styles 1 to 28 have rows, except 2, 4, 6, 9, 12, 14 and 23.
     */
    private static final Object[][] NATIVE = {
            {1, NativeStyle1Render.class}, {3, NativeNewsStyle3Holder.class}, {5, Style5NativeRender.class},
            {7, NativeAdStyle7View.class}, {8, PlainBannerAd.class}, {10, NativeAdStyle10View.class},
            {11, MarqueeStyleBannerAd.class}, {13, NewsSingleImageAdView.class}, {15, NewsStyle15AdView.class},
            {16, NativeAdStyle16Render.class}, {17, NativeAdStyle17Render.class}, {18, NativeAdStyle18View.class},
            {19, NativeStyle19Render.class}, {20, NewsSingleImageView.class}, {21, NewsStyle21AdView.class},
            {22, NativeStyle22Holder.class}, {24, NativeAdStyle24Holder.class}, {25, NativeStyle25Holder.class},
            {26, NativeStyle26Holder.class}, {27, NewsSingleImgNativeAdView.class}, {28, NativeAdStyle28View.class},
    };

    @Test
    public void eachStyleGetsTheTemplateOfItsLayoutNumber() {
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        for (Object[] style : INTERACTION) {
            // The cast unboxes the Integer stored in the Object row. The class comparison is
            // exact, so a subclass of the expected template would fail.
            assertEquals("interaction " + style[0], style[1], NativeAdViewFactory.createNativeAdView(
                    AdSourceType.INTERACTION, (int) style[0], activity, container).getClass());
        }
        for (Object[] style : NATIVE) {
            assertEquals("native " + style[0], style[1], NativeAdViewFactory.createNativeAdView(
                    AdSourceType.FEED, (int) style[0], activity, container).getClass());
        }
        // Numbers without a template give null, not an exception.
        assertNull(NativeAdViewFactory.createNativeAdView(AdSourceType.FEED, 9, activity, container));
        assertNull(NativeAdViewFactory.createNativeAdView(AdSourceType.INTERACTION, 7, activity, container));
    }
}
