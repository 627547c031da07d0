/*
 * Splash loader built on the Tencent native ad flow that draws into params' container with a
 * NativeExpressView instead of the default render. Only the newest express view is kept: the
 * previous one is destroyed when a new one is made, and the current one is destroyed along with
 * the loader.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.adcore.global.AdSourceType;

public class ExpressSplashAdLoader extends TencentNativeAd {

    public ExpressSplashAdLoader(Context context, AdSource platform, PositionConfigBean.PositionConfigItem positionItem, AdRequestConfig requestConfig, AdListener listener, String positionId) {
        super(context, platform, positionItem, requestConfig, listener, positionId);
    }

    @Override
    protected NativeAdRender createNativeAdView(NativeAdRender adView) {
        ViewGroup container = params == null ? null : params.getAdContainer();
        // Without params or a container, the parent's render is used and no express view is
        // tracked.
        if (container == null) {
            return super.createNativeAdView(adView);
        } else {
            NativeExpressView expressView = new NativeExpressView(context, container);
            // The old view is destroyed before being replaced, so at most one express view is
            // alive at a time.
            if (currentExpressView != null) {
                currentExpressView.destroy();
            }
            currentExpressView = expressView;
            return expressView;
        }
    }

    private NativeExpressView currentExpressView;

    @Override
    public void destroy() {
        super.destroy();
        // The field is cleared so a repeated destroy does not destroy the same view twice.
        if (currentExpressView != null) {
            currentExpressView.destroy();
            currentExpressView = null;
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }
}
