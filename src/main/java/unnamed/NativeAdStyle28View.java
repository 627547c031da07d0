/*
 * Renders a native ad in the marquee template layout by mapping each render slot to a view id. If
 * the layout has a marquee view, the constructor sets its style and its gradient and stroke
 * colors. The root and title slots share the same button view, there is no logo view, and
 * initRender does nothing. Whenever the tag visibility is set, the marquee view is shown as well.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.AdMarqueeView;

/**
 * 跑马灯模板
 */
public class NativeAdStyle28View extends BaseAdRender {

    private final View marqueeView;

    public NativeAdStyle28View(Context context, ViewGroup container) {
        super(context, container);
        marqueeView = rootView.findViewById(R.id.adMarqueeView);
        // The marquee is configured only if the layout contains it, and the found view is cast to
        // AdMarqueeView.
        if (marqueeView != null) {
            AdMarqueeView adMarqueeView = (AdMarqueeView) marqueeView;
            adMarqueeView.setAdMarqueeViewStyle(3);
            // Colors are packed ARGB ints written as signed decimals, three for the gradient and
            // three for the stroke.
            int[] gradaltBgColors = {-12919553, -569857, -11927743};
            int[] strokeColors = {-42663, -786638, -11796484};
            adMarqueeView.setGradientColors(gradaltBgColors, strokeColors);
        }
    }

    @Override
    @NonNull
    public View getRootView() {
        // Returns the button view as the root, the same view getTitleView returns.
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.tv_ad_icon);
    }

    @Override
    public TextView getIconNameView() {
        return rootView.findViewById(R.id.tv_ad_title);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.fl_ad_img);
    }

    @Override
    public TextView getAdTitleView() {
        return rootView.findViewById(R.id.tv_ad_desc);
    }

    @Override
    public ImageView getTagView() {
        return rootView.findViewById(R.id.iv_tag);
    }

    @Override
    public void setTagVisible(boolean visible) {
        super.setTagVisible(visible);
        // The marquee is shown on every call, whether visible is true or false.
        AdViewUtils.show(marqueeView);
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ssdk_native_ad_style_28;
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    protected void initRender() {

    }
}
