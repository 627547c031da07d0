/*
 * Declares one method that builds a NativeAdRender from a style code, context, root view and
 * native ad.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public interface NativeRenderFactory {
    NativeAdRender createRender(int styleCode, Context context, ViewGroup rootView, BaseNativeAd<?> baseNativeAd);
}
