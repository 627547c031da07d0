/*
 * The root view also serves as the banner container, so the ad's media fills the whole inflated
 * layout, scaled by center-crop. Every text, logo, close, icon-name and tag getter returns null,
 * so shared render code has nothing to fill there. destroy detaches the root from its parent and
 * then empties it.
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

/** A native ad shown as a splash: its video or image covers the whole container, and all of it is clickable. */
public class NativeExpressView extends BaseAdRender {

    public NativeExpressView(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    protected void initRender() {
        // Uses getBannerContainer, which is rootView, so this relies on rootView being set before
        // initRender runs.
        AdvancedBannerRender render = new AdvancedBannerRender(getBannerContainer());
        // CENTER_CROP scales the image to cover the whole container and crops whatever overflows.
        render.setImageStyle(AdvancedBannerRender.ImageStyle.CENTER_CROP);
        setRender(render);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ssdk_native_express_view;
    }

    @NonNull
    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView;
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

    /** Takes the ad off the screen. */
    public void destroy() {
        AdViewUtils.removeFromParent(rootView);
        // The root is detached first and then emptied, so neither the screen nor the root keeps
        // the ad's views.
        rootView.removeAllViews();
    }
}
