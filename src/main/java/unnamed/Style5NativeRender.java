/*
 * Card template with a large image and an action button. Each getter looks up a view by id in
 * rootView from the style-5 layout, and the image area is drawn by an AdvancedBannerRender.
 * Lookups are not cached, and an id missing from the layout gives null.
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

/**
 * 卡片模板：大图+操作按钮
 */
public class Style5NativeRender extends BaseNativeAdRender {
    public Style5NativeRender(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    @Override
    protected void initRender() {
        // rootView must already contain fl_ad_img, because the banner render is built over
        // whatever getBannerContainer finds.
        AdvancedBannerRender render = new AdvancedBannerRender(getBannerContainer());
        setRender(render);
    }

    @NonNull
    @Override
    public View getRootView() {
        // Returns the same tv_ad_btn view that getTitleView returns.
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ssdk_native_ad_style_5;
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public ImageView getLogoView() {
        // This template has no logo view, so callers get null.
        return null;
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

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        // May be null, as the annotation states, when the layout has no fl_shake_group.
        return this.rootView.findViewById(R.id.fl_shake_group);
    }
}
