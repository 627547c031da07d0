/*
 * Renders a native ad in layout style 27, where the ad title comes from news_title, the tag from
 * ad_tag, and the creative fills the news_single_img container. The title, logo, icon name and
 * close getters return null. initRender installs an AdvancedBannerRender on the banner container.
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

public class NewsSingleImgNativeAdView extends BaseNativeAdRender {

    public NewsSingleImgNativeAdView(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ssdk_native_ad_style_27;
    }

    @NonNull
    @Override
    public View getRootView() {
        return this.rootView;
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public TextView getAdTitleView() {
        // The headline is supplied here instead of through getTitleView, which returns null.
        return rootView.findViewById(R.id.news_title);
    }

    @Override
    public ImageView getTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public TextView getIconNameView() {
        return null;
    }

    @Override
    public View getCloseView() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }
    /**
     * getBannerContainer searches rootView, so rootView must already be inflated when initRender
     * runs.
     */
    @Override
    protected void initRender() {
        AdvancedBannerRender render = new AdvancedBannerRender(getBannerContainer());
        setRender(render);
    }
}
