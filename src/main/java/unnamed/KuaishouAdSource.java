/*
 * init starts the Kuaishou SDK with the AdConfig's app id, display name and debug flag, then
 * reports success at once.
 */
package unnamed;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.telmeno.core.adcore.core.AdConfig;

/** The Kuaishou ad network: starts its SDK with the app's Kuaishou app id. */
public class KuaishouAdSource extends AdSource {

    @Override
    public void init(Context context, AdConfig config) {
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(config.getKsAppId())
                .appName(config.getDisplayName())
                .debug(config.isDebugMode())
                .build());
        // Called as soon as KsAdSDK.init returns, with no check of its outcome, so the source
        // reports success whenever init does not throw.
        initSucceed();
    }

    @Override
    public String getSourceType() {
        return StringHelper.translate("");
    }
}
