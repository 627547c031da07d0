package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * The template of each ad style, numbered as the templates' layouts: an interaction ad's style N shows in the
 * template of ssdk_interction_style_N, any other native ad's in that of ssdk_native_ad_style_N.
 */
public class NativeAdViewFactory {

    /** The style's template for the container; null when no template has that style. */
    public static NativeAdView2 createNativeAdView(AdSourceType adSourceType, int adStyle, Context context, ViewGroup container) {
        if (adSourceType == AdSourceType.INTERACTION) {
            switch (adStyle) {
                case 4:
                    return new InteractionStyle4View(context, container);
                default:
                    return null;
            }
        }
        switch (adStyle) {
            case 1:
                return new NativeStyle1Render(context, container);
            case 7:
                return new NativeAdStyle7View(context, container);
            default:
                return null;
        }
    }
}
