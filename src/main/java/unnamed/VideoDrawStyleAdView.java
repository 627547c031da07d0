/*
 * Binds the video draw layout to the native render slots and styles its button. Every getTitleView
 * call paints ad_btn with a rounded bottom-left-to-top-right gradient and sets its text colour.
 * The two setters only store values, so changes show on the next getTitleView call. The image uses
 * getImageStyle, which is centre crop unless a subclass overrides it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class VideoDrawStyleAdView extends BaseNativeAdRender {

    /**
     * The default gradient has two colours, the minimum the later GradientDrawable check accepts.
     */
    private int[] gradientColors = new int[]{0xFFF5454D, 0xFFC835F4};
    private int textColor = Color.parseColor(StringHelper.translate(""));
    public VideoDrawStyleAdView(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * A null or empty array keeps the current colours. One colour is doubled into a solid two-stop
     * gradient, so {c} becomes {c, c}. Longer arrays are stored by reference as given.
     */
    public void setGradientColors(int[] colors) {
        if (colors != null){
            if(colors.length > 1) {
                this.gradientColors = colors;
            } else if (colors.length == 1){
                this.gradientColors = new int[]{colors[0], colors[0]};
            }
        }

    }

    /**
     * 仅text有效
     * @param textColor
     */
    public void setTextColor(int textColor){
        this.textColor = textColor;
    }

    /**
     * The click_view child, not the inflated layout, is exposed as the root.
     */
    @NonNull
    @Override
    public View getRootView() {
        return rootView.findViewById(R.id.click_view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ssdk_video_draw_style_layout;
    }

    @Override
    public TextView getTitleView() {
        TextView tv = rootView.findViewById(R.id.ad_btn);
        // Builds a new drawable on every call, with a 22dp corner radius converted by
        // DisplayUtils.
        if (gradientColors!= null && gradientColors.length > 1) {
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, gradientColors);
            gradientDrawable.setCornerRadius(DisplayUtils.dp2px(22.0F));
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            tv.setBackground(gradientDrawable);
        }
        // A colour of 0 leaves the layout's own text colour in place.
        if (textColor != 0) {
            tv.setTextColor(textColor);
        }
        return tv;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.ad_view_container);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public TextView getIconNameView() {
        return rootView.findViewById(R.id.ad_title);
    }

    @Override
    public View getCloseView() {
        return null;
    }

    @Override
    public ImageView getTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getAdTitleView() {
        return rootView.findViewById(R.id.ad_des);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.ad_icon);
    }

    /**
     * getImageStyle is read here, so subclasses can change the image scaling without overriding
     * initRender.
     */
    @Override
    protected void initRender() {
        AdvancedBannerRender advancedBannerRender = new AdvancedBannerRender(getBannerContainer());
        advancedBannerRender.setImageStyle(getImageStyle());
        setRender(advancedBannerRender);
    }

    @AdvancedBannerRender.ImageStyle
    protected int getImageStyle(){
        return AdvancedBannerRender.ImageStyle.CENTER_CROP;
    }
}
