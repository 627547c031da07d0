/*
 * Banner renderer for an interaction-ad layout: it supplies the layout resource and the view for
 * each ad slot, and finds each view by ID inside the inflated rootView. Images use fit-center
 * scaling, and no logo view is provided.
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

public class NativeInteractionStyle3View extends BaseBannerAdRender {

    public NativeInteractionStyle3View(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ssdk_interction_style_3;
    }

    @Override
    public TextView getTitleView() {
        // Title text goes into the view with id btn.
        return rootView.findViewById(R.id.btn);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.banner_container);
    }

    @Override
    protected int getImageStyle() {
        return AdvancedBannerRender.ImageStyle.FIT_CENTER;
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.naive_interction_ad_close_btn);
    }

    @Override
    public TextView getCountdownView() {
        return rootView.findViewById(R.id.native_interction_countdown_text);
    }

    @NonNull
    @Override
    public View getRootView() {
        // Returns the btn view found inside rootView, not rootView itself.
        return rootView.findViewById(R.id.btn);
    }

    @Override
    public TextView getIconNameView() {
        // The icon name is shown in the view with id title; the ad title goes into the view with
        // id des.
        return rootView.findViewById(R.id.title);
    }

    @Override
    public ImageView getTagView() {
        return rootView.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public TextView getAdTitleView() {
        return rootView.findViewById(R.id.des);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.little_icon);
    }

    @Override
    public ImageView getLogoView() {
        // Returns null because this layout has no logo view.
        return null;
    }
}
