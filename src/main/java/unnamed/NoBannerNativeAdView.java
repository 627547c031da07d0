/*
 * Native ad render for the no-banner layout. Title, icon, tag, close and sub-title views are
 * looked up by id in rootView. No logo view exists. initRender installs no render, because there
 * is no banner area to draw into. getBannerContainer returns the whole rootView, while getRootView
 * returns the button view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;

public class NoBannerNativeAdView extends BaseNativeAdRender{

    public NoBannerNativeAdView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @NonNull
    @Override
    public View getRootView() {
        // Returns the btn view through getTitleView rather than rootView. The @NonNull contract
        // depends on the layout containing R.id.btn.
        return getTitleView();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ssdk_native_ad_style_no_banner;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView;
    }

    @Override
    public TextView getTitleView() {
        // The view with id btn serves as the title view.
        return rootView.findViewById(R.id.btn);
    }

    @Override
    public TextView getIconNameView() {
        return rootView.findViewById(R.id.title);
    }

    @Override
    protected void initRender() {

    }

    @Override
    public void bindData(BaseNativeAd<?> baseNativeAd) {
        // Only delegates to the base binding.
        super.bindData(baseNativeAd);
    }

    @Override
    public ImageView getTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public ImageView getLogoView() {
        // This layout has no logo view.
        return null;
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getAdTitleView() {
        return rootView.findViewById(R.id.sub_title);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.icon);
    }
}
