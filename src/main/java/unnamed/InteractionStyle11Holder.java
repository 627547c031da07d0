/*
 * Banner render for layout style 11 with a pulsing call-to-action button. The constructor finds
 * bottom_btn and starts a repeating scale animation on it; bindData then writes the ad's button
 * text into that same view, which is also handed out as the title view. Logo, icon-name and icon
 * lookups return null for this layout.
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

public class InteractionStyle11Holder extends BaseBannerAdRender {

    private final TextView bottomButton;

    public InteractionStyle11Holder(Context context, ViewGroup parent) {
        super(context, parent);
        bottomButton = rootView.findViewById(R.id.bottom_btn);

        // Scales from 90% to 100% around the view's centre; with REVERSE, 200 ms each way and
        // infinite repeats, one grow-and-shrink cycle takes 400 ms.
        ScaleAnimation animation = new ScaleAnimation(0.9f,1.0f,0.9f,1.0f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        animation.setRepeatMode(ScaleAnimation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(200);
        bottomButton.setAnimation(animation);
        animation.start();
    }

    @Override
    protected int getImageStyle() {
        return AdvancedBannerRender.ImageStyle.FIT_CENTER;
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
        return R.layout.ssdk_interction_style_11;
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.bottom_btn);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.advanced_view_container);
    }

    @Override
    public void bindData(BaseNativeAd<?> nativeAd) {
        // Runs after the base binding, so the button text is what remains on bottom_btn even if
        // the base class writes a title there; a null ad leaves the text untouched.
        super.bindData(nativeAd);
        if (nativeAd != null) {
            bottomButton.setText(nativeAd.getButtonText());
        }
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.close_btn);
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
    public ImageView getTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getAdTitleView() {
        return rootView.findViewById(R.id.sceneadsdk_sub_title);
    }

    @Override
    public ImageView getIconView() {
        return null;
    }
}
