/*
 * Adds close handling to native ad renders. bindData shows the subclass's close view and wires its
 * click to closeAd, which detaches the ad views and then tells the ad's listener that it closed.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.telmeno.core.adcore.core.AdRequestConfig;

public abstract class BaseNativeAdRender extends BaseAdRender {
    public BaseNativeAdRender(Context context, ViewGroup container) {
        super(context, container);

    }


    /**
     * Before rootView itself is detached, its parent is removed from its own parent when the
     * parent's class name equals one of four fixed names. Exceptions from either removal are
     * swallowed, so onAdClosed is still sent.
     */
    private void closeAd(BaseNativeAd nativeAdWarp, View closeView) {
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            try {
                String parentName = parent.getClass().getName();
                if (StringHelper.translate("").equals(parentName) ||
                        StringHelper.translate("").equals(parentName) ||
                        StringHelper.translate("").equals(parentName) ||
                        StringHelper.translate("").equals(parentName)) {
                    AdViewUtils.removeFromParent(parent);
                }
            } catch (Exception e) {

            }
        }
        try {
            AdViewUtils.removeFromParent(rootView);
        } catch (Exception e) {

        }
        AdRequestConfig listener = nativeAdWarp.getAdListener();
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public void bindData(BaseNativeAd<?> baseNativeAdWarp) {
        super.bindData(baseNativeAdWarp);
        View closeView = getCloseView();
        // Nothing is wired when the ad is null or the subclass returns no close view, so such
        // styles have no close action.
        if (baseNativeAdWarp != null && closeView != null) {
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(v -> closeAd(baseNativeAdWarp, v));
        }

    }

}
