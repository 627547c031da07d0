/*
 * Binds a loaded native ad to a layout. The constructor inflates getLayoutRes into rootView and
 * sets up the banner render. bindData then writes the ad's text and images into the views that
 * subclasses return, draws the media through the render, adds a shake layer when enabled, and
 * gives the ad its container and click views. Any view getter may return null and its step is
 * skipped; a null getBannerContainer falls back to the root.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.IBannerRender;
import com.telmeno.core.adcore.ad.view.banner_render.ImageBannerRender;
import com.telmeno.core.base.net.imageLoader.ImageOptionUtils;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdRender implements NativeAdRender {
    private Context context;
    protected IBannerRender render;
    protected boolean closeVisible;
    boolean adLabelVisible;
    boolean tagVisible;
    private boolean shakeEnabled;
    private int styleCode;
    protected ViewGroup rootView;

    /**
     * Inflates with the given context without attaching, but keeps only the application context,
     * so getContext never returns an Activity. getLayoutRes and initRender run here, before any
     * subclass constructor body, so overrides must not rely on subclass fields; rootView is set
     * first because initRender overrides may search it.
     */
    public BaseAdRender(Context context, ViewGroup parent) {
        this.context = context.getApplicationContext();
        this.rootView = (ViewGroup) LayoutInflater.from(context)
                .inflate(getLayoutRes(), parent, false);
        initRender();
    }

    @Override
    public void setAdLabelVisible(boolean visible) {
        this.adLabelVisible = visible;
    }

    /**
     * This is an unchecked cast: the type the caller asks for must match rootView's class, or a
     * ClassCastException appears at the caller's assignment.
     */
    @Override
    public <T extends ViewGroup> T findContainer() {
        return (T) rootView;
    }

    @Override
    public void bindData(BaseNativeAd<?> baseNativeAd) {
        LogUtils.logi(null, StringHelper.translate(""));
        if (baseNativeAd == null) {
            return;
        }

        // The ad title goes to getIconNameView, the button text to getTitleView, the description
        // to getAdTitleView and the logo to getTagView.
        TextView titleTextView = null;
        titleTextView = getIconNameView();
        if (titleTextView != null) {
            titleTextView.setText(baseNativeAd.getTitle());
        }

        // A logo resource wins over a logo URL; with neither, the tag view is hidden.
        if (baseNativeAd.getLogoRes() != 0) {
            ImageView logoImageView = getTagView();
            if (logoImageView != null) {
                logoImageView.setImageResource(baseNativeAd.getLogoRes());
            }
            AdViewUtils.show(logoImageView);
        } else if (!TextUtils.isEmpty(baseNativeAd.getLogoUrl())) {
            ImageView logoImageView = getTagView();

            if (logoImageView != null) {
                ImageLoader.getInstance().displayImage(baseNativeAd.getLogoUrl(),
                        logoImageView,
                        ImageOptionUtils.getDefaultOption());
            }
            AdViewUtils.show(logoImageView);
        } else {
            AdViewUtils.hide(getTagView());
        }


        titleTextView = getTitleView();
        if (titleTextView != null) {
            titleTextView.setText(baseNativeAd.getButtonText());
        }

        titleTextView = getAdTitleView();
        if (titleTextView != null) {
            titleTextView.setText(baseNativeAd.getDesc());
        }

        if (render != null) {
            render.render(baseNativeAd);
        }

        // With shake on, a subclass shake container is cleared and given a fresh shake layer, so
        // rebinding never stacks layers there. Without such a container, only style code 51 gets
        // an overlay over the banner.
        if (shakeEnabled) {
            ViewGroup shakeContainer = getShakeContainer();
            if (shakeContainer != null) {
                shakeContainer.removeAllViews();
                LayoutInflater.from(shakeContainer.getContext()).inflate(R.layout.ssdk_layout_shake_layer,
                        shakeContainer, true);
            } else if (styleCode == 51) {
                setupShakeLayer();
            }

        }

        ImageView iconView = getIconView();
        if (iconView != null) {
            String iconUrl = baseNativeAd.getIconUrl();
            // With no icon URL the first image URL is used; with neither, the icon turns INVISIBLE
            // and keeps its space, so the layout does not shift.
            if (TextUtils.isEmpty(iconUrl)) {
                List<String> imageUrls = baseNativeAd.getImageUrls();
                if (imageUrls != null && imageUrls.size() > 0) {
                    iconUrl = imageUrls.get(0);
                }
            }

            if (!TextUtils.isEmpty(iconUrl)) {
                iconView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(iconUrl,
                        iconView,
                        ImageOptionUtils.getDefaultOption());
            } else {
                iconView.setVisibility(View.INVISIBLE);
            }
        }

        ViewGroup bannerContainer = getBannerContainer();
        // The fallback to the root means the tags, render and click registration always have a
        // container.
        if (bannerContainer == null) bannerContainer = findContainer();
        bannerContainer.setTag(R.id.tag_layout_id, getLayoutRes());
        bannerContainer.setTag(R.id.tag_native_render, this);

        List<View> clickViews = collectClickViews();

        ViewGroup rootContainer = findContainer();
        // This render is set as the ad's download listener before the ad renders into the banner
        // container and registers the click views there.
        baseNativeAd.setDownloadListener(this);
        baseNativeAd.renderAd(bannerContainer, rootContainer);
        baseNativeAd.registerViews(bannerContainer, clickViews);
    }

    /**
     * Waits for a layout pass so the banner has its measured size and position; the listener
     * removes itself at once, so each call adds one overlay. It needs a non-null banner container
     * with a ViewGroup parent.
     */
    private void setupShakeLayer() {
        LogUtils.logd(null, StringHelper.translate(""));
        final ViewGroup parent = getBannerContainer();
        parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup grandParent = (ViewGroup) parent.getParent();

                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View shakeLayer = inflater.inflate(R.layout.ssdk_layout_shake_layer,
                        grandParent, false);

                // The overlay joins the banner's parent at the banner's measured size and is moved
                // to the banner's x and y, so it covers the banner exactly.
                grandParent.addView(shakeLayer, new ViewGroup.LayoutParams(
                        parent.getMeasuredWidth(), parent.getMeasuredHeight()));
                shakeLayer.setX(parent.getX());
                shakeLayer.setY(parent.getY());

            }
        });


    }

    @Override
    public void setCloseVisible(boolean visible) {
        this.closeVisible = visible;
    }

    @Override
    public void setTagVisible(boolean visible) {
        this.tagVisible = visible;
    }

    protected void addIfNotNull(List<View> views, View view) {
        if (null != view) {
            views.add(view);
        }
    }

    /**
     * The button, banner, icon, title, description and root are added in that order, with null
     * views skipped.
     */
    protected List<View> collectClickViews() {
        List<View> clickViews = new ArrayList<>();

        addIfNotNull(clickViews, getTitleView());
        addIfNotNull(clickViews, getBannerContainer());
        addIfNotNull(clickViews, getIconView());
        addIfNotNull(clickViews, getIconNameView());
        addIfNotNull(clickViews, getAdTitleView());
        addIfNotNull(clickViews, getRootView());

        return clickViews;
    }

    public Context getContext() {
        return context;
    }

    /**
     * By default the ad image is shown in the logo view when the subclass has one; subclasses can
     * replace this.
     */
    protected void initRender() {
        ImageView logoImageView = getLogoView();
        if (logoImageView != null) {
            setRender(new ImageBannerRender(logoImageView));
        }
    }

    public ImageView getIconView() {
        return null;
    }

    @Nullable
    public ViewGroup getShakeContainer() {
        return null;
    }

    public void setStyleCode(int styleCode) {
        this.styleCode = styleCode;
    }

    protected void setRender(IBannerRender render) {
        this.render = render;
    }

    public void setShakeEnabled(boolean shakeEnabled) {
        this.shakeEnabled = shakeEnabled;
    }
}
