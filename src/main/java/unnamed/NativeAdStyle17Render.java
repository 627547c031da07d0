/*
 * Binds the style-17 native ad layout. It maps the root's views to the banner container, ad title,
 * icon name, shake group and ad tag. It returns null for the title, icon, logo and close views.
 * The render is an AdvancedBannerRender built from the container alone, with no extra size.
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

public class NativeAdStyle17Render extends BaseNativeAdRender {

    public NativeAdStyle17Render(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @NonNull
    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ssdk_native_ad_style_17;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.advanced_view_container);
    }

    @Override
    public TextView getAdTitleView() {
        // The ad title is read from the ad_subtitle view, not from a view named as a title.
        return rootView.findViewById(R.id.ad_subtitle);
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public TextView getIconNameView() {
        // The icon name is shown in the default ad title view of this layout.
        return rootView.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        // findViewById returns null when the layout has no view with this id, which the Nullable
        // mark allows.
        return rootView.findViewById(R.id.fl_shake_group);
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
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    protected void initRender() {
        setRender(new AdvancedBannerRender(getBannerContainer()));
    }
}
