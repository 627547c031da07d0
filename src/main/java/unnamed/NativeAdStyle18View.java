/*
 * Renders a native ad with layout ssdk_native_ad_style_18, looking up its title, icon name, tag
 * and image container views in rootView for BaseNativeAdRender. initRender places an
 * AdvancedBannerRender in the image container, so rootView must already hold the inflated layout.
 * Logo, close and icon views are not provided and come back null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NativeAdStyle18View extends BaseNativeAdRender {
    public NativeAdStyle18View(Context context, ViewGroup parentView ) {
        super(context,parentView);
    }

    @NonNull
    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public int getLayoutRes() {
         return R.layout.ssdk_native_ad_style_18;
    }

    @Override
    public TextView getTitleView() {
        // Title and ad title both resolve to tv_ad_title.
        return getAdTitleView();
    }

    @Override
    public ViewGroup getBannerContainer() {
        // Looked up by findViewById on each call, not cached.
        return rootView.findViewById(R.id.fl_ad_img);
    }

    @Override
    public TextView getIconNameView() {
        return rootView.findViewById(R.id.tv_ad_icon_name);
    }

    @Override
    public ImageView getTagView() {
        return rootView.findViewById(R.id.iv_tag);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public TextView getAdTitleView() {
        return rootView.findViewById(R.id.tv_ad_title);
    }

    @Override
    protected void initRender() {
        // The banner render draws into fl_ad_img, taken from getBannerContainer at the moment
        // initRender runs.
        AdvancedBannerRender render = new AdvancedBannerRender(getBannerContainer());
        setRender(render);
    }

    @Override
    public View getCloseView() {
        return null;
    }

    @Override
    public ImageView getIconView() {
        return null;
    }
}
