package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.BannerImageRender;

public class InteractionStyle4View extends BaseBannerAdRender {


    public InteractionStyle4View(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    @NonNull
    public View getRootView() {
        return contentView.findViewById(R.id.btn);
    }

    @Override
    public TextView getTitleView() {
        return contentView.findViewById(R.id.btn);
    }

    @Override
    public ImageView getLogoView() {
        return contentView.findViewById(R.id.banner_2);
    }

    @Override
    public ImageView getIconView() {
        return contentView.findViewById(R.id.little_icon);
    }

    @Override
    public TextView getIconNameView() {
        return contentView.findViewById(R.id.title);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return contentView.findViewById(R.id.banner_container);
    }

    @Override
    public TextView getTitleView2() {
        return contentView.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public TextView getAdTitleView() {
        return contentView.findViewById(R.id.des);
    }

    @Override
    public ImageView getTagView() {
        return contentView.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public View getCloseView() {
        return contentView.findViewById(R.id.naive_interction_ad_close_btn);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ssdk_interction_style_4;
    }

    @Override
    protected int getImageStyle() {
        return 1;
    }

    @Override
    public void bindAd(BaseNativeAd<?> nativeAd) {
        super.bindAd(nativeAd);
        ImageView logoView = getLogoView();
        if(logoView != null) {
            new BannerImageRender(logoView).render(nativeAd);
        }
    }
}
