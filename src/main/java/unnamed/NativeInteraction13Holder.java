/*
 * Renders interaction ad style 13 on the banner render base. Each getter looks its slot up by id
 * in the inflated rootView on every call. Images are shown fit-centered. initRender runs the base
 * setup first and then sizes a status bar spacer. The countdown and logo slots return null.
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

public class NativeInteraction13Holder extends BaseBannerAdRender {
    public NativeInteraction13Holder(Context context, ViewGroup container) {
        super(context, container);
    }

    @NonNull
    @Override
    public View getRootView() {
        // Returns the click button found inside rootView, not the whole inflated layout.
        return rootView.findViewById(R.id.naive_interction_ad_click_btn);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ssdk_interction_style_13;
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.tv_action_text);
    }

    /**
     * Null for both countdown and logo: no such views are looked up for this style.
     */
    @Override
    public TextView getCountdownView() {
        return null;
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.advanced_view_container);
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.naive_interction_ad_close_btn);
    }

    @Override
    public TextView getIconNameView() {
        return rootView.findViewById(R.id.naive_interction_title_tv);
    }

    @Override
    public ImageView getTagView() {
        return rootView.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public TextView getAdTitleView() {
        return rootView.findViewById(R.id.naive_interction_subTitle_tv);
    }


    @Override
    protected int getImageStyle() {
        // Selects fit-center scaling for the advanced banner image instead of the base render's
        // choice.
        return AdvancedBannerRender.ImageStyle.FIT_CENTER;
    }

    @Override
    protected void initRender() {
        // The base setup runs before the spacer is resized.
        super.initRender();
        // Throws a NullPointerException if the layout has no tv_status_bar view.
        ViewGroup.LayoutParams lp = rootView.findViewById(R.id.tv_status_bar).getLayoutParams();
        // Sets the spacer to the device status bar height by changing its existing LayoutParams
        // object in place.
        lp.height = StatusBarHelper.getStatusBarHeight(getContext().getResources());
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.iv_ad_icon);
    }
}
