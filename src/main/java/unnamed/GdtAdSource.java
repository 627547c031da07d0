/*
 * init passes only the GDT app id to GDTAdSdk.init and then calls initSucceed at once, without
 * waiting for an SDK callback.
 */
package unnamed;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.telmeno.core.adcore.core.AdConfig;

/** The GDT (Tencent) ad network: starts its SDK with the app's GDT app id. */
public class GdtAdSource extends AdSource {

    @Override
    public void init(Context context, AdConfig config) {
        GDTAdSdk.init(context, config.getGdtAppId());
        initSucceed();
    }

    @Override
    public String getSourceType() {
        return StringHelper.translate("");
    }
}
