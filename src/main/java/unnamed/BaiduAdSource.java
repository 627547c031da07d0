/*
 * Starts the Baidu SDK with the app's display name and Baidu app id from AdConfig, then reports
 * success to the base source.
 */
package unnamed;

import android.content.Context;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.telmeno.core.adcore.core.AdConfig;

/** The Baidu ad network: starts its SDK with the app's Baidu app id. */
public class BaiduAdSource extends AdSource {

    @Override
    public void init(Context context, AdConfig config) {
        new BDAdConfig.Builder()
                .setAppName(config.getDisplayName())
                .setAppsid(config.getBaiduAppId())
                .build(context)
                .init();
        // This is called right after init() returns, without waiting for any SDK callback, so
        // success means only that setup ran without throwing.
        initSucceed();
    }

    @Override
    public String getSourceType() {
        return StringHelper.translate("");
    }
}
