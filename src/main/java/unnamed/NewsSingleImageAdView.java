/*
 * Native ad render for layout ssdk_native_ad_style_13, which exposes only a banner area and a news
 * title. Both getRootView and getBannerContainer return the news_single_img view. The news_title
 * view serves as the icon-name view, and AdvancedBannerRender draws into the container. Title,
 * logo, close, tag and ad-title views return null, so callers must cope with their absence.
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

public class NewsSingleImageAdView extends BaseNativeAdRender{

    public NewsSingleImageAdView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @NonNull
    @Override
    public View getRootView() {
        // The root handed out is the banner container found inside rootView, not the inflated
        // rootView itself.
        return getBannerContainer();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ssdk_native_ad_style_13;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

    @Override
    public TextView getIconNameView() {
        return rootView.findViewById(R.id.news_title);
    }

    @Override
    protected void initRender() {
        // Each call creates a new AdvancedBannerRender bound to the container looked up at that
        // moment.
        setRender(new AdvancedBannerRender(getBannerContainer()));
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
    public View getCloseView() {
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

}
