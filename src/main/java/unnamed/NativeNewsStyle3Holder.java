/*
 * Renders a native ad in the style-3 layout. Each view-slot getter looks up its view in rootView,
 * and the image goes into the news_single_img container through an AdvancedBannerRender. Slots
 * with no view in this layout return null.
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

/**
 *@Describe 单图+文
 */
public class NativeNewsStyle3Holder extends BaseNativeAdRender {

    public NativeNewsStyle3Holder(Context context, ViewGroup adviewRootLayout) {
        super(context,adviewRootLayout);
    }

    @NonNull
    @Override
    public View getRootView() {
        // The root slot is the news_info text view, the same view that getIconNameView returns.
        return getIconNameView();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ssdk_native_ad_style_3;
    }

    @Override
    public ViewGroup getBannerContainer() {
        //设置广告banner容器
        return  rootView.findViewById(R.id.news_single_img);
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getIconNameView() {
        return rootView.findViewById(R.id.news_info);
    }

    @Override
    public TextView getTitleView() {
        // This layout has no separate title view, so this slot is null.
        return null;
    }

    @Override
    public ImageView getTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getAdTitleView() {
        return rootView.findViewById(R.id.news_title);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    protected void initRender() {
        // getBannerContainer reads rootView, so rootView must already be inflated when this runs.
        setRender(new AdvancedBannerRender(getBannerContainer()));
    }
}
