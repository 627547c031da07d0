/*
 * Links the style-10 native ad layout to the getters of BaseNativeAdRender, looking each view up
 * by id in rootView. The logo, icon-name and icon getters return null. The constructor styles an
 * optional marquee view by nativeAdStyle and then hides it. setTagVisible shows it again whatever
 * visible is passed in. initRender puts an AdvancedBannerRender on the fl_ad_img container.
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
import com.telmeno.core.adcore.ad.view.AdMarqueeView;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NativeAdStyle10View extends BaseNativeAdRender {

    /**
     * Null when rootView contains no adMarqueeView, in which case the styling block in the
     * constructor is skipped.
     */
    private final View marqueeView;

    public NativeAdStyle10View(Context context, ViewGroup contentView, int nativeAdStyle) {
        super(context, contentView);
        // Reads rootView right after super, so the super constructor must already have set it.
        marqueeView = rootView.findViewById(R.id.adMarqueeView);
        if (marqueeView != null) {

            ((AdMarqueeView) marqueeView).setAdMarqueeViewStyle(nativeAdStyle);
            // Style 2 passes one ARGB color twice to setColors. Style 3 passes two three-color
            // arrays to setGradientColors. Any other style gets only setAdMarqueeViewStyle.
            if (nativeAdStyle == 2){
                ((AdMarqueeView) marqueeView).setColors(new int[]{0xFFFF9CB1, 0xFFFF9CB1});
            }else if (nativeAdStyle == 3){
                ((AdMarqueeView) marqueeView).setGradientColors(new int[]{0xFF3ADCFF,0xFFF74DFF,0xFF49FF41}, new int[]{0xFFFF5959,0xFFF3FF32,0xFF4BFFFC});
            }
            // Hidden after styling and stays hidden until setTagVisible is called.
            AdViewUtils.hide(marqueeView);
        }
    }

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

    @Override
    public int getLayoutRes() {
        return R.layout.ssdk_native_ad_style_10;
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
     * This style provides no logo, icon-name or icon view, so those three getters return null.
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
    public ImageView getTagView() {
        return rootView.findViewById(R.id.iv_tag);
    }

    @Override
    public TextView getAdTitleView() {
        return rootView.findViewById(R.id.tv_ad_title);
    }

    @Override
    public TextView getIconNameView() {
        return null;
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    /**
     * Shows the marquee after the superclass handles the tag, whether visible is true or false.
     */
    @Override
    public void setTagVisible(boolean visible) {
        super.setTagVisible(visible);
        AdViewUtils.show(marqueeView);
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
