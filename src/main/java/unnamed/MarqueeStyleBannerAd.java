/*
 * Native banner renderer on layout ssdk_native_ad_style_11 that adds an AdMarqueeView around the
 * ad. The constructor styles the marquee from the style argument and hides it, and setTagVisible
 * makes it visible. View getters look up ids in rootView, while the logo, icon name and icon
 * getters return null. initRender draws the image through an AdvancedBannerRender built over the
 * banner container.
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

public class MarqueeStyleBannerAd extends BaseNativeAdRender {
   private final View marqueeView;
    public MarqueeStyleBannerAd(Context context, ViewGroup container,int style) {
        super(context,container);
        // The styling below is skipped when the layout yields no view for this id.
        marqueeView = rootView.findViewById(R.id.adMarqueeView);
        if(marqueeView != null){
            AdMarqueeView amv = (AdMarqueeView) marqueeView;
            amv.setAdMarqueeViewStyle(style);
            // Style 2 sets a pair of two equal ARGB colors and style 3 sets two three-stop
            // gradient arrays; any other style is only passed to setAdMarqueeViewStyle.
            if(style == 2){

                amv.setColors(new int[]{0xFFFFCC00, 0xFFFFCC00});
            }
            else if(style == 3){
                amv.setGradientColors(
                 new int[]{ 0xFFFF639F,0xFFF74DFF,0xFF9471FD},
                 new int[]{ 0xFFA4F4AB,0xFFF3FF32,0xFFFFA85F});
            }
            AdViewUtils.hide(marqueeView);
        }
    }

    @NonNull
    @Override
    public View getRootView() {
        // Returns the button view, the same one getTitleView returns.
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ssdk_native_ad_style_11;
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.fl_ad_img);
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
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public TextView getIconNameView() {
        return null;
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public void setTagVisible(boolean isVisible) {
        super.setTagVisible(isVisible);
        // The marquee is shown on every call, whether isVisible is true or false, while the tag
        // itself is left to the superclass.
        AdViewUtils.show(marqueeView);
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        return rootView.findViewById(R.id.fl_shake_group);
    }

    @Override
    protected void initRender() {
        setRender(new AdvancedBannerRender(getBannerContainer()));
    }

}
