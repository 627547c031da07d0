/*
 * Base class for banner-style native ad layouts. During render setup it wraps the banner container
 * in an AdvancedBannerRender. When the layout supplies a countdown TextView, seconds passed to
 * setCountdown reach that view through a progress callback. Subclasses provide the views and can
 * override getImageStyle to pick a style.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmeno.core.TextViewCallback;
import com.telmeno.core.TextViewProgressCallback;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public abstract class BaseBannerAdRender extends BaseAdRender implements NativeAdLayout {

    private TextViewCallback listener;

    public BaseBannerAdRender(Context context, ViewGroup parent) {
        super(context, parent);
        // This runs inside the constructor, so getCountdownView is called before any subclass
        // field initializers have run.
        bindCountdownView();
    }

    @Override
    protected void initRender() {
        AdvancedBannerRender render = new AdvancedBannerRender(getBannerContainer());
        int imageStyle = getImageStyle();
        // Zero means no style was chosen, so the render keeps its own default.
        if (imageStyle != 0) {
            render.setImageStyle(imageStyle);
        }
        setRender(render);
    }

    @AdvancedBannerRender.ImageStyle
    protected int getImageStyle() {
        return 0;
    }

    /**
     * The countdown view shows the seconds that setCountdown gives.
     */
    protected void bindCountdownView() {
        TextView countdownView = getCountdownView();
        if (countdownView != null) {
            setListener(new TextViewProgressCallback(countdownView));
        }
    }

    void setListener(TextViewCallback listener) {
        this.listener = listener;
    }

    @Override
    public void bindData(BaseNativeAd<?> baseNativeAd) {
        super.bindData(baseNativeAd);
    }

    @Override
    public void setCountdown(int seconds) {
        // With no countdown view no listener was set, so this call does nothing.
        if (listener != null) {
            listener.updateProgress(seconds);
        }
    }

    @Override
    public void setAdLabelVisible(boolean visible) {

    }
}
