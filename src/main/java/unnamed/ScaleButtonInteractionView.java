/*
 * Renders a native banner ad from the ssdk_interction_style_10 layout, giving the base render each
 * view through a lookup by resource id on rootView. The constructor starts an endless pulsing
 * scale animation on the bottom button. bindData writes the ad's button text onto that button
 * after the base binding. getRootView returns the bottom button itself rather than the inflated
 * layout.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class ScaleButtonInteractionView extends BaseBannerAdRender {
    private final TextView bottomButton;

    public ScaleButtonInteractionView(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);

        // rootView must be set by the time super() returns, or this lookup fails.
        bottomButton = rootView.findViewById(R.id.bottom_btn);
        // Scales from 90% to 105% around the centre. With REVERSE and INFINITE, each 200 ms pass
        // grows and the next one shrinks, so a full pulse takes 400 ms.
        ScaleAnimation animation = new ScaleAnimation(
                0.9f, 1.05f, 0.9f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(200);
        bottomButton.setAnimation(animation);
        animation.start();
    }
    @NonNull
    @Override
    public View getRootView() {
        return bottomButton;
    }
    @Override
    public TextView getCountdownView() {
        return rootView.findViewById(R.id.native_interction_countdown_text);
    }
    @Override
    public int getLayoutRes() {
        return R.layout.ssdk_interction_style_10;
    }

    @Override
    public TextView getTitleView() {
        return  rootView.findViewById(R.id.default_btn);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.advanced_view_container);
    }

    @Override
    public void bindData(BaseNativeAd<?> adData) {
        super.bindData(adData);
        // A null ad leaves the button text as it was.
        if (adData != null) {
            bottomButton.setText(adData.getButtonText());
        }
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getIconNameView() {
        return rootView.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public ImageView getTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getAdTitleView() {
        return rootView.findViewById(R.id.ad_subtitle);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.ad_icon);
    }

    @Override
    public ImageView getLogoView() {
        // Returns null, so no logo view is supplied.
        return null;
    }

    @Override
    protected int getImageStyle() {
        return AdvancedBannerRender.ImageStyle.FIT_CENTER;
    }
}
