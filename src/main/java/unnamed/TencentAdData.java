/*
 * Wraps a NativeUnifiedADData. The text and image getters read straight from it. onRegisterViews
 * binds the click views through the SDK and turns its exposure and click callbacks into the base
 * class's onShowEvent and onClickEvent. The SDK needs a NativeAdContainer, which is found by
 * walking up from the given container.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.telmeno.core.adcore.core.AdRequestConfig;

import java.util.Collections;
import java.util.List;

/** A GDT self-rendered ad, as the templates show it: the SDK counts its show and clicks in its NativeAdContainer. */
public class TencentAdData extends BaseNativeAd<NativeUnifiedADData> {

    public TencentAdData(NativeUnifiedADData nativeAd, AdSource adSource, String sourceType, String positionId,
                         AdRequestConfig adListener) {
        super(nativeAd, adListener);
    }

    @Override
    public String getTitle() {
        return nativeAd.getTitle();
    }

    @Override
    public String getDesc() {
        return nativeAd.getDesc();
    }

    @Override
    public String getButtonText() {
        return nativeAd.getButtonText();
    }

    @Override
    public String getIconUrl() {
        return nativeAd.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        // Built once from the single image URL and then cached in imageUrls. The list built here
        // is immutable and always has exactly one entry, even when getImgUrl returns null.
        if (imageUrls == null) {
            imageUrls = Collections.singletonList(nativeAd.getImgUrl());
        }
        return imageUrls;
    }

    @Override
    public String getBrandName() {
        return nativeAd.getTitle();
    }

    @Override
    public boolean isDownloadAd() {
        return nativeAd.isAppAd();
    }

    /** Binds the template's clickable views to the ad, in the NativeAdContainer that holds the template. */
    @Override
    protected void onRegisterViews(ViewGroup container, List<View> clickViews) {
        // Only exposure and click reach the base class, while errors and status changes are
        // ignored.
        nativeAd.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                onShowEvent();
            }

            @Override
            public void onADClicked() {
                onClickEvent();
            }

            @Override
            public void onADError(AdError error) {
            }

            @Override
            public void onADStatusChanged() {
            }
        });
        // Passes the container's Context, null as the third argument, and the container found by
        // findAdContainer. When no NativeAdContainer is found, the container passed is null as
        // well.
        nativeAd.bindAdToView(container.getContext(), findAdContainer(container), null, clickViews);
    }

    private static NativeAdContainer findAdContainer(View view) {
        // Checks the ancestors first, nearest first, and falls back to the view itself only when
        // none of them is a NativeAdContainer. For example, a container whose parent is a
        // NativeAdContainer returns that parent, even if the container is one too.
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof NativeAdContainer) {
                return (NativeAdContainer) parent;
            }
        }
        return view instanceof NativeAdContainer ? (NativeAdContainer) view : null;
    }

    @Override
    public void destroy() {
        // Cleanup goes only to the SDK object, and the cached image list stays as it is.
        nativeAd.destroy();
    }
}
