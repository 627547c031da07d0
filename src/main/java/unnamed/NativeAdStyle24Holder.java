/*
 * Renders a native ad layout in which only the icon is looked up. Every other view getter returns
 * null, and initRender adds no setup. The base render inflates the layout from getLayoutRes into
 * rootView, and the getters read from it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;

public class NativeAdStyle24Holder extends BaseNativeAdRender {

    public NativeAdStyle24Holder(Context context, ViewGroup container) {
        super(context, container);
    }

    @NonNull
    @Override
    public View getRootView() {
        // Returns the inherited rootView itself, unlike renders that return a child view.
        return rootView;
    }

    /**
     * This getter and the other slot getters below return null; no view for those slots is looked
     * up in this layout.
     */
    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return null;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ssdk_native_ad_style_24;
    }

    @Override
    public View getCloseView() {
        return null;
    }

    @Override
    public TextView getIconNameView() {
        return null;
    }

    @Override
    public ImageView getTagView() {
        return null;
    }

    @Override
    public TextView getAdTitleView() {
        return null;
    }

    /**
     * Left empty, so no setup beyond the base render runs for this style.
     */
    @Override
    protected void initRender() {
    }

    @Override
    public ImageView getIconView() {
        // The only slot found by id, looked up in rootView on each call rather than stored.
        return rootView.findViewById(R.id.iv_ad_icon);
    }
}
