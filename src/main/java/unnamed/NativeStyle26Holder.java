/*
 * Binds the style-26 native layout, which exposes only the image container inside the inflated
 * root. Every other view getter returns null, so the render receives only that container, rounded
 * with a radius from resources.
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

public class NativeStyle26Holder extends BaseNativeAdRender {


    public NativeStyle26Holder(Context context, ViewGroup parent) {
        super(context, parent);
    }


    @NonNull
    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ssdk_native_ad_style_26;
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

    /**
     * This layout supplies no close button, tag view or text views; each of these getters returns
     * null.
     */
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

    @Override
    protected void initRender() {
        // This is the same corner dimension resource used by styles 14 and 25.
        int cornerRadius = rootView.getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner);
        // rootView must already be inflated, since getBannerContainer looks the container up
        // within it.
        AdvancedBannerRender bannerRender = new AdvancedBannerRender(getBannerContainer(), cornerRadius);
        setRender(bannerRender);
    }

}
