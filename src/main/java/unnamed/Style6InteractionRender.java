/*
 * Interaction template with an image, a title, a description and a close button, built on
 * BaseBannerAdRender. The getters find views by id in rootView from the style-6 layout. bindData
 * also fills a second, smaller block with the app icon, title and description. No logo or tag view
 * is offered.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;
import com.telmeno.core.base.net.imageLoader.ImageOptionUtils;

/**
 *
 * 图+标题+描述+关闭
 */
public class Style6InteractionRender extends BaseBannerAdRender {
    public Style6InteractionRender(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    @Override
    protected void initRender() {

    }

    @NonNull
    @Override
    public View getRootView() {
        return rootView.findViewById(R.id.bottom_container);
    }

    @Override
    public TextView getCountdownView() {
        return rootView.findViewById(R.id.sceneAdSdk_count_down_close);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ssdk_interction_style_6;
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.tv_view);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.fl_empty_ad_container);
    }

    @Override
    public void bindData(BaseNativeAd<?> baseAd) {
        // The base binding runs first. The extra views are filled only for a non-null ad, so a
        // null ad leaves them unchanged.
        super.bindData(baseAd);
        if (baseAd != null) {
            // displayImage loads the icon in the background with the default display options and
            // sets it on iv_app_icon_small when it is ready.
            ImageLoader.getInstance().displayImage(baseAd.getIconUrl(), (ImageView) rootView.findViewById(R.id.iv_app_icon_small), ImageOptionUtils.getDefaultOption());
            rootView.<TextView>findViewById(R.id.title_2).setText(baseAd.getTitle());
            rootView.<TextView>findViewById(R.id.sub_title_2).setText(baseAd.getDesc());
        }
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.iv_close);
    }

    @Override
    public TextView getIconNameView() {
        return rootView.findViewById(R.id.title);
    }


    @Override
    public ImageView getTagView() {
        // Returns null; callers must handle the missing tag view.
        return null;
    }

    @Override
    public TextView getAdTitleView() {
        return rootView.findViewById(R.id.sub_title);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.icon);
    }

}
