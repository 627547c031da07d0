/*
 * Binds the style-15 news layout to the native render slots. Title, icon name and ad title map to
 * text views, and the banner container holds the large image. The logo, close and tag slots are
 * empty, and getRootView returns the tv_btn text view rather than the inflated layout.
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

public class NewsStyle15AdView extends BaseNativeAdRender {
    public NewsStyle15AdView(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * Whatever the base render treats as the root is this button view, found through getTitleView,
     * not rootView itself.
     */
    @NonNull
    @Override
    public View getRootView() {
        return getTitleView();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ssdk_native_ad_style_15;
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.tv_btn);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

    @Override
    public ImageView getLogoView() {
        //无icon
        return null;
    }

    @Override
    public TextView getIconNameView() {
        return rootView.findViewById(R.id.news_title);
    }

    @Override
    public TextView getAdTitleView() {
        return rootView.findViewById(R.id.news_info);
    }

    /**
     * A null close view means BaseNativeAdRender.bindData wires no close click for this style.
     */
    @Override
    public View getCloseView() {
        return null;
    }

    @Override
    public ImageView getTagView() {
        return null;
    }


    /**
     * The ad_style_15_corner dimension, converted to whole pixels, is passed as the render's
     * second argument.
     */
    @Override
    protected void initRender() {
        //填充大图
        setRender(new AdvancedBannerRender(getBannerContainer(), getContext().getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));
    }
}
