/*
 * Binds a single-image native-ad layout to the native render base. Only the close button, icon and
 * banner container are looked up by id; the text, logo and tag getters return null, and
 * getRootView returns the inflated root. initRender draws the image into the banner container
 * through AdvancedBannerRender, with a corner radius read in pixels from a dimension resource.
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

public class NewsSingleImageView extends BaseNativeAdRender {

    public NewsSingleImageView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ssdk_native_ad_style_20;
    }

    @Override
    protected void initRender() {
        AdvancedBannerRender bannerRender = new AdvancedBannerRender(getBannerContainer(),getContext().getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner));
        setRender(bannerRender);
    }

    @NonNull
    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public TextView getIconNameView() {
        return null;
    }

    @Override
    public TextView getAdTitleView() {
        return null;
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public ImageView getTagView() {
        return null;
    }

    /**
     * This same container is the one initRender hands to the renderer.
     */
    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

}
