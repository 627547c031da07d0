/*
 * Binds the style-25 native-ad layout to the native render contract. It returns the inflated root
 * and exposes the image container, the close view, the ad tag and the ad title. The title, logo
 * and icon-name getters return null. initRender rounds the banner image with a single radius taken
 * from resources.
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

public class NativeStyle25Holder extends BaseNativeAdRender {
    public NativeStyle25Holder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @NonNull
    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ssdk_native_ad_style_25;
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

    @Override
    public View getCloseView() {
        // In this layout the close action is bound to the iv_btn view.
        return rootView.findViewById(R.id.iv_btn);
    }

    @Override
    public TextView getIconNameView() {
        return null;
    }

    @Override
    public ImageView getTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getAdTitleView() {
        // Ad title text goes to news_title, while getTitleView returns null for this style.
        return rootView.findViewById(R.id.news_title);
    }

    @Override
    protected void initRender() {
        int cornerRadius = rootView.getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner);
        // This uses the single-radius constructor, unlike style 14, which passes separate corner
        // values. It needs rootView inflated, because getBannerContainer searches within it.
        AdvancedBannerRender bannerRender = new AdvancedBannerRender(getBannerContainer(), cornerRadius);
        setRender(bannerRender);
    }
}
