/*
 * init also takes the display name and the debug flag from AdConfig. It calls initSucceed straight
 * after TTAdSdk.init returns, without waiting for any SDK callback.
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.telmeno.core.adcore.core.AdConfig;

/** The CSJ (Pangle) ad network: starts its SDK with the app's CSJ app id. */
public class CsjAdSource extends AdSource {

    @Override
    public void init(Context context, AdConfig config) {
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(config.getCsjAppId())
                .appName(config.getDisplayName())
                .debug(config.isDebugMode())
                .build());
        // Reached only if TTAdSdk.init returns without throwing.
        initSucceed();
    }

    @Override
    public String getSourceType() {
        return StringHelper.translate("bmV6");
    }
}
