/*
 * Picks a template class from two keys: whether the source type is INTERACTION, and the style
 * number. Interaction sources use their own numbers (1–4, 6, 8, 10, 11, 13, 14), and every other
 * source type uses the native table (1, 3, 5, 7, 8, 10, 11, 13, 15–22, 24–28). The same number can
 * give different classes in the two tables; for example, style 8 gives NativeStyle8Holder for
 * interaction and PlainBannerAd otherwise. An unknown number returns null in either table, so
 * callers must handle a missing template.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * The template of each ad style, numbered as the templates' layouts: an interaction ad's style N shows in the
 * template of ssdk_interction_style_N, any other native ad's in that of ssdk_native_ad_style_N.
 */
public class NativeAdViewFactory {

    /** The marquee tag's looks: style 10 takes the running border that style 28 fixes, style 11 the other look. */
    private static final int MARQUEE_GRADIENT = 2;
    /**
     * Only styles 10 and 11 take this extra constructor argument. The values 2 and 3 are read
     * inside those classes, not here.
     */
    private static final int MARQUEE_RUNNING_BORDER = 3;

    /** The style's template for the container; null when no template has that style. */
    public static NativeAdRender createNativeAdView(AdSourceType adSourceType, int adStyle, Context context, ViewGroup container) {
        // Compared by identity with the enum constant, so any other source type, null included,
        // uses the native table below.
        if (adSourceType == AdSourceType.INTERACTION) {
            switch (adStyle) {
                case 1:
                    return new InterstitialStyle1View(context, container);
                case 2:
                    return new NativeStyle2Holder(context, container);
                case 3:
                    return new NativeInteractionStyle3View(context, container);
                case 4:
                    return new InteractionStyle4View(context, container);
                case 6:
                    return new Style6InteractionRender(context, container);
                case 8:
                    return new NativeStyle8Holder(context, container);
                case 10:
                    return new ScaleButtonInteractionView(context, container);
                case 11:
                    return new InteractionStyle11Holder(context, container);
                case 13:
                    return new NativeInteraction13Holder(context, container);
                case 14:
                    return new NativeStyle14Holder(context, container);
                // Interaction numbers with no case, such as 5, 7, 9, 12 or anything above 14,
                // return null and do not fall through to the native table.
                default:
                    return null;
            }
        }
        // Reached for every source type other than INTERACTION. Numbers 2, 4, 6, 9, 12, 14, 23 and
        // anything above 28 have no template here.
        switch (adStyle) {
            case 1:
                return new NativeStyle1Render(context, container);
            case 3:
                return new NativeNewsStyle3Holder(context, container);
            case 5:
                return new Style5NativeRender(context, container);
            case 7:
                return new NativeAdStyle7View(context, container);
            case 8:
                return new PlainBannerAd(context, container);
            case 10:
                return new NativeAdStyle10View(context, container, MARQUEE_RUNNING_BORDER);
            case 11:
                return new MarqueeStyleBannerAd(context, container, MARQUEE_GRADIENT);
            case 13:
                return new NewsSingleImageAdView(context, container);
            case 15:
                return new NewsStyle15AdView(context, container);
            case 16:
                return new NativeAdStyle16Render(context, container);
            case 17:
                return new NativeAdStyle17Render(context, container);
            case 18:
                return new NativeAdStyle18View(context, container);
            case 19:
                return new NativeStyle19Render(context, container);
            case 20:
                return new NewsSingleImageView(context, container);
            case 21:
                return new NewsStyle21AdView(context, container);
            case 22:
                return new NativeStyle22Holder(context, container);
            case 24:
                return new NativeAdStyle24Holder(context, container);
            case 25:
                return new NativeStyle25Holder(context, container);
            case 26:
                return new NativeStyle26Holder(context, container);
            case 27:
                return new NewsSingleImgNativeAdView(context, container);
            case 28:
                return new NativeAdStyle28View(context, container);
            default:
                return null;
        }
    }
}
