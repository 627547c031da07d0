/*
 * Native ad render for layout style 22 that exposes only the close button and the ad icon from its
 * layout; title, logo, icon name, tag and ad title all return null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;

public class NativeStyle22Holder extends BaseNativeAdRender {



    public NativeStyle22Holder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @NonNull
    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ssdk_native_ad_style_22;
    }

    @Override
    public ViewGroup getBannerContainer() {
        // The banner container and the root view are the same view here.
        return rootView;
    }

    @Override
    protected void initRender() {

    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.close_btn);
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
    public TextView getIconNameView() {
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

    @Override
    public ImageView getIconView() {
        // The icon is the only image view this style provides.
        return rootView.findViewById(R.id.iv_ad_icon);
    }
}
