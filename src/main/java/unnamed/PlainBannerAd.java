/*
 * Native banner renderer on layout ssdk_native_ad_style_8 whose marquee view starts hidden and is
 * then shown or hidden together with the tag. The other view getters look up ids in rootView,
 * while the logo, icon name and icon getters return null. initRender draws the image through an
 * AdvancedBannerRender built over the banner container.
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

public class PlainBannerAd extends BaseNativeAdRender {
   private final View marqueeView;
    public PlainBannerAd(Context context, ViewGroup container) {
        super(context,container);
        marqueeView = rootView.findViewById(R.id.adMarqueeView);
        //非跑马灯模式，标签默认隐藏
        if(marqueeView != null){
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
        return R.layout.ssdk_native_ad_style_8;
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
        // Mirrors the tag's visibility on the marquee view, so both appear and disappear together.
        if(isVisible){
           AdViewUtils.show(marqueeView);
        }
        else{
            AdViewUtils.hide(marqueeView);
        }

    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        return rootView.findViewById(R.id.fl_shake_group);
    }

    @Override
    protected void initRender() {
        // Uses the same AdvancedBannerRender as the marquee style, built over the fl_ad_img
        // container.
        setRender(new AdvancedBannerRender(getBannerContainer()));
    }

}
