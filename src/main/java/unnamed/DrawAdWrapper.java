/*
 * Reads the CSJ TTNativeAd's texts, icon and images straight from the SDK object. When the
 * template registers its views, it turns the SDK's show and click callbacks into BaseNativeAd's
 * onShowEvent and onClickEvent. The loader is held only to log its ad id when the ad shows.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/** A CSJ native (feed, draw) ad, wrapped for the templates. */
public class DrawAdWrapper extends BaseNativeAd<TTNativeAd> {

    private final AdLoader loader;

    public DrawAdWrapper(TTNativeAd nativeAd, AdRequestConfig adListener, AdLoader loader) {
        super(nativeAd, adListener);
        this.loader = loader;
    }

    @Override
    public String getTitle() {
        return nativeAd.getTitle();
    }

    @Override
    public String getDesc() {
        return nativeAd.getDescription();
    }

    @Override
    public String getButtonText() {
        return nativeAd.getButtonText();
    }

    @Override
    public String getIconUrl() {
        TTImage icon = nativeAd.getIcon();
        // No icon gives a null URL rather than an exception.
        return icon != null ? icon.getImageUrl() : null;
    }

    @Override
    public List<String> getImageUrls() {
        // Built once, on the first call, and kept in imageUrls, so later calls return the same
        // list. A null SDK list gives an empty list.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            List<TTImage> images = nativeAd.getImageList();
            if (images != null) {
                for (TTImage image : images) {
                    imageUrls.add(image.getImageUrl());
                }
            }
        }
        return imageUrls;
    }

    @Override
    public String getBrandName() {
        return null;
    }

    @Override
    public View getVideoView() {
        // Only a TTFeedAd carries a playable view; other TTNativeAd kinds report none.
        return nativeAd instanceof TTFeedAd ? ((TTFeedAd) nativeAd).getAdView() : null;
    }

    @Override
    public boolean isDownloadAd() {
        // Only interaction type 4 counts as a download ad here.
        return nativeAd.getInteractionType() == 4;
    }

    @Override
    protected void onRegisterViews(ViewGroup container, List<View> clickViews) {
        // The same list is passed as both the click views and the creative views, so a tap on any
        // of them reaches onClickEvent through either callback.
        nativeAd.registerViewForInteraction(container, clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                onClickEvent();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                onClickEvent();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                LogUtils.logd(null, loader.getAdId() + " shown");
                onShowEvent();
            }
        });
    }

    @Override
    public void destroy() {
        // Releases the SDK ad object this wrapper holds.
        nativeAd.destroy();
    }
}
