/*
 * Adapts a Baidu NativeResponse to the shared native-ad contract, exposing its text, icon, images,
 * logo, button text and an optional video view. onRender either leaves view registration to other
 * code or registers the whole rendered view as the only click target. onRegisterViews picks a
 * container and hands the click views to the SDK. The SDK's interaction callbacks then record the
 * impression against that container and forward show and click events to the base class.
 * getVideoView and getImageUrls build their results on first call and cache them in fields, so
 * later calls return the same objects.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.baiducore.R;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends BaseNativeAd<NativeResponse> {

    private final Context context;
    protected XNativeView videoView;

    public BaiduNativeAd(Context context, NativeResponse nativeResponse, AdRequestConfig requestConfig) {
        super(nativeResponse, requestConfig);
        this.context = context;
    }

    /**
     * Registration here happens only when the reflective lookup fails. In that case the full
     * rendered view becomes the single clickable view, so the whole ad responds to clicks. When
     * the method is found, nothing is registered from this method.
     */
    @Override
    protected void onRender(@NonNull ViewGroup container, @NonNull View renderView) {
        boolean isOldSDK = false;
        try {
            // looks up the base method by name to see whether this SDK version has it
            BaseNativeAd.class.getDeclaredMethod("registerViews", ViewGroup.class, List.class);
            isOldSDK = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!isOldSDK) {
            LogUtils.logw(null, "该版本主SDK，不支持仅素材可点击");
            List<View> clickViews = new ArrayList<>();
            clickViews.add(renderView);
            onRegisterViews(container, clickViews);
        }
    }

    @Override
    protected void onRegisterViews(@NonNull ViewGroup container, @NonNull final List<View> clickViews) {
        // Does nothing unless the ad is present and there is at least one click view, so get(0)
        // below never fails on an empty list.
        if (nativeAd != null && clickViews != null && clickViews.size() > 0) {
            // A null container falls back to the first click view when it is a ViewGroup,
            // otherwise to that view's parent; if neither applies, desContainer stays null.
            ViewGroup desContainer = container;
            if (desContainer == null && clickViews.get(0) instanceof ViewGroup) {
                desContainer = (ViewGroup) clickViews.get(0);
            } else if (desContainer == null && clickViews.get(0).getParent() != null) {
                desContainer = (ViewGroup) clickViews.get(0).getParent();
            } else if (desContainer == null) {
                desContainer = null;
            }
            // Captured as a final local so the anonymous listener can pass the same view to
            // recordImpression when the SDK reports exposure.
            final View nativeItemExposureTarget = desContainer;
            NativeResponse.AdInteractionListener interactionListener = new NativeResponse.AdInteractionListener() {

                @Override
                public void onADExposed() {
                    LogUtils.logw(null, "recordImpression");
                    nativeAd.recordImpression(nativeItemExposureTarget);
                    // The impression is recorded with the SDK before the base show event fires, so
                    // both happen once per exposure callback.
                    onShowEvent();
                }

                @Override
                public void onADStatusChanged() {
                    LogUtils.logw(null, "onADStatusChanged");
                }

                @Override
                public void onAdClick() {
                    LogUtils.logw(null, "handleClick");
                    onClickEvent();
                }

                @Override
                public void onAdUnionClick() {
                    LogUtils.logw(null, "onAdUnionClick");
                }

                @Override
                public void onADExposureFailed(int reason) {

                }
            };
            // The same list is passed for both view-list parameters, so every click view is also
            // registered in the second role.
            nativeAd.registerViewForInteraction(desContainer, clickViews, clickViews, interactionListener);
        }
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getLogoUrl() {
        LogUtils.logi(null, "baidu getAdTagUrl : " + nativeAd.getBaiduLogoUrl());
        return nativeAd.getBaiduLogoUrl();
    }

    @Override
    public View getVideoView() {

        // Only ads with a non-empty video URL and a positive duration count as video; any other ad
        // returns null.
        if (!TextUtils.isEmpty(nativeAd.getVideoUrl()) && nativeAd.getDuration() > 0) {//视频类型
            // The player is built and rendered on the first call only, then reused, so repeated
            // calls do not create extra players.
            if (videoView == null){
                videoView = new XNativeView(context);
                videoView.setShowProgress(true);
                videoView.setProgressBarColor(Color.GRAY);
                videoView.setProgressBackgroundColor(Color.BLACK);
                videoView.setProgressHeightInDp(1);          // 设置进度条高度

                videoView.setNativeItem(nativeAd);
                videoView.render();
            }
            return videoView;
        }

        LogUtils.logi(null, "baidu getAdvancedView 不是视屏类型");
        return null;
    }

    @Override
    public String getButtonText() {
        // The label comes from application resources: the download text when isDownloadAd is true,
        // the detail text otherwise.
        int stringId = isDownloadAd() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        Resources resources = AdCore.getApplication().getResources();
        return resources.getString(stringId);
    }

    @Override
    public String getDesc() {
        return nativeAd.getDesc();
    }

    @Override
    public String getIconUrl() {
        return nativeAd.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        // Built once and cached: a single image URL wins over the multi-picture list, and if both
        // are empty an empty list is cached and returned.
        if(imageUrls == null){
            imageUrls = new ArrayList<>();
            if(!TextUtils.isEmpty(nativeAd.getImageUrl())){
                imageUrls.add(nativeAd.getImageUrl());
            }else if(nativeAd.getMultiPicUrls() != null && nativeAd.getMultiPicUrls().size() > 0){
                imageUrls.addAll(nativeAd.getMultiPicUrls());
            }
        }
        return imageUrls;
    }

    @Override
    public String getBrandName() {
        return nativeAd.getBrandName();
    }

    @Override
    public String getTitle() {
        return nativeAd.getTitle();
    }

    @Override
    public boolean isDownloadAd() {
        // Action type 2 is the only value treated as a download ad; it also picks the button label
        // in getButtonText.
        return nativeAd.getAdActionType() == 2;
    }


    @Override
    public void startCountdown() {
    }

}
