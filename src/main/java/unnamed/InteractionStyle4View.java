/*
 * Binds native ad data into the interaction style 4 layout by returning the layout's views for
 * each slot the banner render base fills. The root and title slots resolve to the same btn view.
 * After the base binding, the logo slot shows the ad's image through ImageBannerRender, fitted
 * centered.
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
import com.telmeno.core.adcore.ad.view.banner_render.ImageBannerRender;

public class InteractionStyle4View extends BaseBannerAdRender {


    public InteractionStyle4View(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    @NonNull
    public View getRootView() {
        // Returns the btn view, not the inflated layout root, so whatever the base does with the
        // root view applies only to that button.
        return rootView.findViewById(R.id.btn);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.btn);
    }

    @Override
    public ImageView getLogoView() {
        return rootView.findViewById(R.id.banner_2);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.little_icon);
    }

    @Override
    public TextView getIconNameView() {
        return rootView.findViewById(R.id.title);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.banner_container);
    }

    @Override
    public TextView getCountdownView() {
        return rootView.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public TextView getAdTitleView() {
        return rootView.findViewById(R.id.des);
    }

    @Override
    public ImageView getTagView() {
        return rootView.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.naive_interction_ad_close_btn);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ssdk_interction_style_4;
    }

    @Override
    protected int getImageStyle() {
        // Asks the base render to fit ad images centered, without cropping, when it draws them.
        return AdvancedBannerRender.ImageStyle.FIT_CENTER;
    }

    @Override
    public void bindData(BaseNativeAd<?> nativeAd) {
        // The base binding runs first, then the logo slot is filled with the ad image; if the
        // layout has no such view, this step is skipped.
        super.bindData(nativeAd);
        ImageView logoView = getLogoView();
        if(logoView != null) {
            // A new ImageBannerRender is created on each bind, so no render state carries over
            // between ads.
            new ImageBannerRender(logoView).render(nativeAd);
        }
    }
}
