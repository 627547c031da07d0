/*
 * Wraps one network's native ad object of type T so the templates can read its title, texts, icon
 * and images from it. A template calls renderAd once its view is in the container and then
 * registerViews, and the subclass hooks the views to the network's ad in onRegisterViews. The
 * subclass's SDK callbacks then call onShowEvent and onClickEvent. These pass the event to
 * whichever AdRequestConfig is set at that moment.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.telmeno.core.adcore.core.AdRequestConfig;

import java.util.List;

/**
 * A native ad of one network, wrapped for the templates: its texts and images, and the hooks that
 * register the template's views with the network's ad. Its show and click reach the ad's callback.
 */
public abstract class BaseNativeAd<T> {

    protected T nativeAd;
    /**
     * Filled lazily by a subclass's getImageUrls, as DrawAdWrapper does, and null until that first
     * call.
     */
    protected List<String> imageUrls;
    /**
     * May be null; onShowEvent and onClickEvent then drop the event silently.
     */
    private AdRequestConfig adListener;
    /** The template that shows this ad, told of the ad's app download. */
    protected NativeAdRender downloadListener;

    public BaseNativeAd(T nativeAd, AdRequestConfig adListener) {
        this.nativeAd = nativeAd;
        this.adListener = adListener;
    }

    public abstract String getTitle();

    public abstract String getDesc();

    public abstract String getButtonText();

    public abstract String getIconUrl();

    public abstract List<String> getImageUrls();

    public abstract String getBrandName();

    public abstract boolean isDownloadAd();

    /**
     * Null by default; only networks that supply a logo URL override it.
     */
    public String getLogoUrl() {
        return null;
    }

    /** The network's logo drawable; 0 when there is none. */
    public int getLogoRes() {
        return 0;
    }

    /**
     * Null unless a subclass has a playable view; templates have to allow for null.
     */
    public View getVideoView() {
        return null;
    }

    /**
     * Null unless a subclass supplies its own close view.
     */
    public View getCloseView() {
        return null;
    }

    public void startCountdown() {
    }

    public AdRequestConfig getAdListener() {
        return adListener;
    }

    /** The callback that hears of this ad's show and clicks from now on. */
    public void setAdListener(AdRequestConfig adListener) {
        this.adListener = adListener;
    }

    public void setDownloadListener(NativeAdRender downloadListener) {
        this.downloadListener = downloadListener;
    }

    /** The template has put its view into the container. */
    public void renderAd(ViewGroup container, ViewGroup adView) {
        // Only hands on to onRender, which does nothing unless a subclass overrides it.
        onRender(container, adView);
    }

    /** Registers the template's clickable views with the network's ad. */
    public void registerViews(ViewGroup container, List<View> clickViews) {
        onRegisterViews(container, clickViews);
    }

    protected void onRender(ViewGroup container, View mainView) {
    }

    /**
     * Each network must attach the template's views to its own ad here, so that its show and click
     * callbacks can reach onShowEvent and onClickEvent.
     */
    protected abstract void onRegisterViews(ViewGroup container, List<View> clickViews);

    protected void onShowEvent() {
        if (adListener != null) {
            adListener.onAdShowed();
        }
    }

    protected void onClickEvent() {
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    /**
     * Does nothing here; DrawAdWrapper overrides it to release the wrapped SDK ad.
     */
    public void destroy() {
    }
}
