/*
 * Feed-ad loader whose display step ignores the given activity and goes straight to the inherited
 * native-ad display routine; loading and everything else come unchanged from the superclass.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;

public class ActivityAdLoader extends FeedAdAdapter {

    public ActivityAdLoader(Context context, AdSource adDataBean, PositionConfigBean.PositionConfigItem positionConfigBean, AdRequestConfig requestConfig, AdListener listener, String sceneId) {
        super(context, adDataBean, positionConfigBean, requestConfig, listener, sceneId);
    }

    @Override
    protected void showAd(Activity activity) {
        showNativeAd();
    }
}
