/*
 * The contract a template implements so that native ad code can find its layout, its root and each
 * slot to fill. NativeAdViewFactory returns these templates. NativeExpressView and
 * NewsStyle21AdView return null for the slots their layouts lack, so callers must check each
 * getter's result.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.telmeno.core.adcore.ad.view.AdViewRender;

public interface NativeAdRender extends AdViewRender {
    @LayoutRes
    int getLayoutRes();
    /**
     * 广告根View
     * @return
     */
    @NonNull View getRootView();
    ViewGroup getBannerContainer();

    TextView getTitleView();

    <T extends ViewGroup> T findContainer();

    ImageView getLogoView();

    View getCloseView();

    /**
     * 设置关闭按钮是否可见
     * @param visible
     */
    void setCloseVisible(boolean visible);

    /**
     * Logo 名称
     * @return
     */
    TextView getIconNameView();

    /**
     * 广告标签
     * @return
     */
    ImageView getTagView();

    /**
     * 广告标题
     * @return
     */
    TextView getAdTitleView();

    /**
     * 设置广告标签是否可见
     * @param visible
     */
    @Deprecated
    void setAdLabelVisible(boolean visible);

    void setTagVisible(boolean visible);
}
