/*
 * Specializes KsNativeAdLoader only by reporting the INTERACTION ad source type; loading is
 * inherited unchanged and showAd just defers to the parent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.adcore.global.AdSourceType;

public class InteractionAd extends KsNativeAdLoader {
    public InteractionAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdRequestConfig adRequestConfig, AdListener adListener, String placementId) {
        super(context, adSource, positionConfigItem, adRequestConfig, adListener, placementId);
    }

    @Override
    protected void showAd(Activity activity) {
        super.showAd(activity);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // The only behavior this subclass changes; every constructor argument goes to the parent
        // untouched.
        return AdSourceType.INTERACTION;
    }
}
