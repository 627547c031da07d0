/*
 * Renders a banner-style native ad in the style-8 layout, mapping each view slot to a view in
 * rootView and showing the image fit-centered. The constructor looks up the bottom button once and
 * starts an endless pulsing scale animation on it. That same button is then returned as both the
 * title view and the root view.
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

public class NativeStyle8Holder extends BaseBannerAdRender {
    /**
     * Kept in a field because it serves as the title view, the root view and the animation target.
     */
    private final TextView bottomButton;
    public NativeStyle8Holder(Context context, ViewGroup adviewRootLayout) {
        super(context, adviewRootLayout);
        // rootView is read right after super returns, so the base constructor must have inflated
        // the layout by then.
        bottomButton = rootView.findViewById(R.id.bottom_btn);

        // Scales from 90% to 105% on both axes, pivoting on the view's center (0.5 of its own
        // width and height).
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.05f,0.9f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setRepeatMode(Animation.REVERSE);
        // REVERSE with INFINITE repeats makes the button grow for 200 ms and then shrink for 200
        // ms, a 400 ms pulse that never stops.
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        bottomButton.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    @NonNull
    @Override
    public View getRootView() {
        return getTitleView();
    }

    @Override
    public TextView getCountdownView() {
        return rootView.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ssdk_interction_style_8;
    }

    @Override
    public TextView getTitleView() {
        return bottomButton;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.advanced_view_container);
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getIconNameView() {
        return rootView.findViewById(R.id.title);
    }

    @Override
    public ImageView getTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getAdTitleView() {
        return rootView.findViewById(R.id.sub_title);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.icon);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    protected int getImageStyle() {
        return AdvancedBannerRender.ImageStyle.FIT_CENTER;
    }
}
