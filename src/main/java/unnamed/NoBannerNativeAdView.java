package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;

public class NoBannerNativeAdView extends BaseNativeAdRender{

    public NoBannerNativeAdView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @NonNull
    @Override
    public View getRootView() {
        return getTitleView();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ssdk_native_ad_style_no_banner;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return contentView;
    }

    @Override
    public TextView getTitleView() {
        return contentView.findViewById(R.id.btn);
    }

    @Override
    public TextView getIconNameView() {
        return contentView.findViewById(R.id.title);
    }

    @Override
    protected void initRender() {

    }

    @Override
    public void bind(BaseNativeAd<?> baseNativeAd) {
        super.bind(baseNativeAd);
    }

    @Override
    public ImageView getTagView() {
        return contentView.findViewById(R.id.ad_tag);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public View getCloseView() {
        return contentView.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getAdTitleView() {
        return contentView.findViewById(R.id.sub_title);
    }

    @Override
    public ImageView getIconView() {
        return contentView.findViewById(R.id.icon);
    }
}
