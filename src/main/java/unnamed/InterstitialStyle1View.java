/*
 * Supplies an interstitial layout to the banner render base. Each getter returns a view from the
 * inflated layout by id; the logo and icon getters return null. initRender installs a renderer
 * that chooses by image count. More than one URL fills a strip with cropped thumbnails; otherwise
 * AdvancedBannerRender draws a single image into the banner container in mode 1.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.IBannerRender;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.telmeno.core.base.net.imageLoader.ImageOptionUtils;

import java.util.List;

public class InterstitialStyle1View extends BaseBannerAdRender {


    public InterstitialStyle1View(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ssdk_interction_style_1;
    }

    @Override
    protected void initRender() {
        // Both containers are looked up from rootView here, so rootView must already be set when
        // initRender runs.
        LittleImageRender bannerRender = new LittleImageRender(getBannerContainer(), rootView.findViewById(R.id.naive_interction_little_img_container));
        setRender(bannerRender);
    }

    /**
     * Returns the view with the title-image id, not rootView itself.
     */
    @NonNull
    @Override
    public View getRootView() {
        return rootView.findViewById(R.id.interction_title_img);
    }

    @Override
    public TextView getIconNameView() {
        return rootView.findViewById(R.id.naive_interction_title_tv);
    }

    @Override
    public TextView getAdTitleView() {
        return rootView.findViewById(R.id.naive_interction_subTitle_tv);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.naive_interction_ad_click_btn);
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.naive_interction_ad_close_btn);
    }

    @Override
    public ImageView getTagView() {
        return rootView.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public TextView getCountdownView() {
        return rootView.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    /**
     * The single-image path draws into the view with the big-image id.
     */
    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.naive_interction_bigimg_iv);
    }


    /**
     * Holds only the two containers and the default image options. The thumbnail path clears the
     * strip on each call, so repeated renders do not stack images.
     */
    private static class LittleImageRender implements IBannerRender {
        private ViewGroup bannerContainer;
        private LinearLayout littleImgContainer;
        private DisplayImageOptions options = ImageOptionUtils.getDefaultOption();


        public LittleImageRender(ViewGroup bannerContainer, LinearLayout littleImgContainer){
            this.bannerContainer = bannerContainer;
            this.littleImgContainer = littleImgContainer;
        }
        private void renderSingleImage(BaseNativeAd<?> adContent){
            AdvancedBannerRender bannerRender = new AdvancedBannerRender(bannerContainer);
            bannerRender.setRenderMode(1);
            bannerRender.render(adContent);
            AdViewUtils.show(bannerContainer);
        }

        // Shows up to three small images side by side
        private void renderLittleImages(BaseNativeAd<?> adContent){
            // Without the strip no image is shown at all; the single-image path is not tried
            // instead.
            if(littleImgContainer == null){
                return ;
            }
            littleImgContainer.removeAllViews();
            List<String> urls = adContent.getImageUrls();
            // Empty URLs are skipped without replacement. Two valid URLs among the first three
            // give two thumbnails, even if a fourth URL exists.
            int count = Math.min(urls.size(),3);
            for(int i=0; i < count; i ++){
                String url = urls.get(i);
                if(TextUtils.isEmpty(url))
                    continue;
                ImageView imageView = new ImageView(littleImgContainer.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setBackgroundColor(littleImgContainer.getContext().getResources().getColor(R.color.ssdk_naive_interction_ad_img_bg));
                // Layout params are read after addView because the new ImageView has none until
                // the LinearLayout assigns default ones. Each thumbnail is then 104dp wide, full
                // height, with margins of 2.5dp left and 2dp right.
                littleImgContainer.addView(imageView);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                params.height = LinearLayout.LayoutParams.MATCH_PARENT;
                params.width = DisplayUtils.dp2px(104f);
                params.setMargins(DisplayUtils.dp2px(2.5f),0,DisplayUtils.dp2px(2f),0);
                imageView.setLayoutParams(params);
                ImageLoader.getInstance().displayImage(url, imageView, options);
            }
            AdViewUtils.show(littleImgContainer);
        }

        @Override
        public void render(BaseNativeAd<?> adContent) {
            if(adContent != null){
                List<String> urls = adContent.getImageUrls();
                // A null list, an empty list or exactly one URL all take the single-image path. A
                // null adContent renders nothing.
                if(urls != null && urls.size() > 1){
                    renderLittleImages(adContent);
                }else{
                    renderSingleImage(adContent);
                }
            }
        }
    }
}
