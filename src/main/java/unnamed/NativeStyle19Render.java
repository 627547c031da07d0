/*
 * Render for the style 19 native layout, mapping the base render's view getters onto that layout's
 * ids. Only the banner container, icon-name text and tag image are looked up; every other getter
 * returns null. initRender wraps the banner container in an AdvancedBannerRender with corners
 * rounded by the ad_style_15_corner dimension. getRootView returns the inherited rootView field.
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

public class NativeStyle19Render extends BaseNativeAdRender{
    public NativeStyle19Render(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @NonNull
    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ssdk_native_ad_style_19;
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.fl_ad_img);
    }

    @Override
    public View getCloseView() {
        return null;
    }

    @Override
    public TextView getIconNameView() {
        // The icon-name slot is filled by the view with id tv_ad_title, since this layout has no
        // separate title view.
        return rootView.findViewById(R.id.tv_ad_title);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public TextView getAdTitleView() {
        return null;
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public ImageView getTagView() {
        return rootView.findViewById(R.id.iv_tag);
    }

    @Override
    protected void initRender() {
        // getBannerContainer runs a fresh findViewById here, so fl_ad_img must exist in the
        // inflated layout or the banner render receives null.
        setRender(new AdvancedBannerRender(getBannerContainer(),getContext().getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));
    }
}
