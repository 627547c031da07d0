/*
 * Adapts a kwad SDK native ad to the shared BaseNativeAd interface, exposing its text, images,
 * icon, muted video view and logo, and routing clicks and impressions into the base class's
 * events. onRender checks by reflection whether BaseNativeAd declares a view-registration method
 * taking a ViewGroup and a List. Only when it does not, onRender registers the main view itself.
 * onRegisterViews hands the clickable views to the SDK, whose click and show callbacks call
 * onClickEvent and onShowEvent.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.kuaishoucore.R;

import java.util.ArrayList;
import java.util.List;

public class KuaishouNativeAd extends BaseNativeAd<KsNativeAd> {

    public KuaishouNativeAd(KsNativeAd nativeAd, AdRequestConfig adLoader) {
        super(nativeAd, adLoader);
    }

    @Override
    protected void onRender(@NonNull ViewGroup viewBinder, @NonNull View mainView) {
        // The lookup only inspects methods declared directly on BaseNativeAd; a missing method
        // prints its stack trace and leaves hasImplemented false.
        boolean hasImplemented = false;
        String name = StringHelper.translate("");
        try {
            BaseNativeAd.class.getDeclaredMethod(name, ViewGroup.class, List.class);
            hasImplemented = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        //没有找到注册view的方法时，直接注册主view
        if (!hasImplemented) {
            // Fallback: the main view alone becomes the clickable list, so the ad still gets click
            // and impression callbacks.
            LogUtils.logw(null, StringHelper.translate(""));
            ArrayList<View> views = new ArrayList<>();
            views.add(mainView);
            onRegisterViews(viewBinder, views);
        }
    }

    @Override
    protected void onRegisterViews(@NonNull ViewGroup viewBinder, @NonNull List<View> clickableViews) {
        // Nothing is registered without an ad or at least one clickable view.
        if (nativeAd == null || clickableViews == null || clickableViews.size() <= 0) {
            return;
        }
        // With no binder given, the first clickable view is used if it is itself a ViewGroup,
        // otherwise its parent; a detached view that is not a group leaves the binder null.
        if (viewBinder == null) {
            View view = clickableViews.get(0);
            if (view instanceof ViewGroup) {
                viewBinder = (ViewGroup) view;
            } else if (view.getParent() != null) {
                viewBinder = (ViewGroup) view.getParent();
            } else {
                viewBinder = null;
            }
        }
        nativeAd.registerViewForInteraction(viewBinder, clickableViews, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ad) {
                KuaishouNativeAd.this.onClickEvent();
            }

            @Override
            public void onAdShow(KsNativeAd ad) {
                KuaishouNativeAd.this.onShowEvent();
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener clickListener) {
                return false;
            }

        });
    }

    @Override
    public int getLogoRes() {
        return R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
    }

    @Override
    public void startCountdown() {

    }

    @Override
    public View getVideoView() {
        // The video plays with sound off, and the view is created with the context from AdCore.
        KSAdVideoPlayConfigImpl videoPlayConfig = new KSAdVideoPlayConfigImpl();
        videoPlayConfig.setVideoSoundEnable(false);
        return nativeAd.getVideoView(AdCore.getContext(), videoPlayConfig);
    }

    @Override
    public String getButtonText() {
        String text = nativeAd.getActionDescription();
        // An empty action description falls back to a default label.
        return TextUtils.isEmpty(text) ? StringHelper.translate("") : text;
    }

    @Override
    public String getDesc() {
        return nativeAd.getAdDescription();
    }

    @Override
    public String getIconUrl() {
        return nativeAd.getAppIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        // Built once and cached in imageUrls; a null image list yields an empty cached list, so
        // later calls do not query the SDK again.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            List<KsImage> imageList = nativeAd.getImageList();
            if (imageList != null) {
                for (KsImage image : imageList) {
                    imageUrls.add(image.getImageUrl());
                }
            }
        }

        return imageUrls;
    }

    @Override
    public String getBrandName() {
        return nativeAd.getAdSource();
    }

    @Override
    public String getTitle() {
        return nativeAd.getAppName();
    }

    @Override
    public boolean isDownloadAd() {
        // True only when the SDK's interaction type equals 1.
        return nativeAd.getInteractionType() == 1;
    }
}
