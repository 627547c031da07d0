/*
 * Render for the style 1 native layout that binds the base render's view getters to that layout's
 * ids. It supplies a title button, banner container, close button, icon name, subtitle, icon, tag
 * and an optional shake container; only the logo getter returns null. Every getter performs a new
 * findViewById on rootView rather than caching views. initRender wraps the banner container in an
 * AdvancedBannerRender with no corner radius.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NativeStyle1Render extends BaseNativeAdRender{


    public NativeStyle1Render(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }


    @NonNull
    @Override
    public View getRootView() {
        return getTitleView();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ssdk_native_ad_style_1;
    }

    @Override
    public TextView getTitleView() {
        // The title slot is the button with id default_btn, not a plain text label.
        return rootView.findViewById(R.id.default_btn);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.advanced_view_container);
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getIconNameView() {
        return rootView.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public TextView getAdTitleView() {
        // The ad title slot maps to the ad_subtitle view, while the icon-name slot maps to the
        // default ad title view.
        return rootView.findViewById(R.id.ad_subtitle);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.ad_icon);
    }

    @Override
    public ImageView getTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    /**
     * Marked nullable: the shake container is returned only if the layout contains fl_shake_group.
     */
    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        return rootView.findViewById(R.id.fl_shake_group);
    }

    @Override
    protected void initRender(){
        // Unlike style 19, no corner radius is passed, so the banner uses the render's default
        // shape.
        setRender(new AdvancedBannerRender(getBannerContainer()));
    }
}
