/*
 * Template for native style 21. The banner image goes into the news_single_img view, and the ad
 * title goes into sceneadsdk_default_ad_title. The title slot is the default_btn view. The logo,
 * close, icon-name, tag and icon getters return null.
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

public class NewsStyle21AdView extends BaseNativeAdRender  {

    public NewsStyle21AdView(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    @NonNull
    public View getRootView() {
        // Returns the default_btn view found by getTitleView, not rootView.
        return getTitleView();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ssdk_native_ad_style_21;
    }

    @Override
    public TextView getTitleView() {
        // Looked up by id on every call and never cached. The default_btn view is typed here as a
        // TextView, so in the layout it must be one.
        return  rootView.findViewById(R.id.default_btn);
    }


    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

    @Override
    public TextView getAdTitleView() {
        return rootView.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    protected void initRender() {
        // Draws into the news_single_img container, so rootView must already be inflated when
        // initRender runs.
        setRender(new AdvancedBannerRender(getBannerContainer()));
    }

    @Override
    public ImageView getLogoView() {
        return null;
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
    public ImageView getIconView() {
        return null;
    }
}
