/*
 * Links the style-7 native ad layout to the getters of BaseNativeAdRender, looking each view up by
 * id in rootView. initRender wraps the fl_ad_img container in an AdvancedBannerRender. Unlike
 * style 10, this layout has icon and icon-name views and no marquee, and getLogoView is its only
 * getter that returns null.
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

public class NativeAdStyle7View extends BaseNativeAdRender {

    public NativeAdStyle7View(Context context, ViewGroup contentView) {
        super(context, contentView);
    }

    /**
     * The render is built on the container returned by getBannerContainer, so the fl_ad_img view
     * must exist in the layout.
     */
    @Override
    protected void initRender() {
        setRender(new AdvancedBannerRender(getBannerContainer()));
    }

    /**
     * Returns the tv_ad_btn view, the same one getTitleView returns, not the rootView field.
     */
    @NonNull
    @Override
    public View getRootView() {
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    /**
     * Names the layout whose ids every getter in this class looks up.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.ssdk_native_ad_style_7;
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.fl_ad_img);
    }

    /**
     * The only getter here that returns null.
     */
    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getIconNameView() {
        return rootView.findViewById(R.id.tv_ad_icon_name);
    }

    @Override
    public ImageView getTagView() {
        return rootView.findViewById(R.id.iv_tag);
    }

    @Override
    public TextView getAdTitleView() {
        return rootView.findViewById(R.id.tv_ad_title);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.iv_ad_icon);
    }

    /**
     * Nullable because findViewById returns null when the layout has no fl_shake_group.
     */
    @Override
    @Nullable
    public ViewGroup getShakeContainer() {
        return rootView.findViewById(R.id.fl_shake_group);
    }
}
