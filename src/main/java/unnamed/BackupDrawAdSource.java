/*
 * A KsDrawAdSource whose only difference is its load timeout, which its constructor fixes at 45
 * seconds.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;

//兜底广告
public class BackupDrawAdSource extends KsDrawAdSource {

    public BackupDrawAdSource(Context context, AdSource sourceTag, PositionConfigBean.PositionConfigItem positionConfigItem,
                              AdRequestConfig adRequestConfig, AdListener listener, String sdkKey) {
        super(context, sourceTag, positionConfigItem, adRequestConfig, listener, sdkKey);
        // Assigned after super returns, so this value replaces anything the parent constructors
        // put in timeoutSeconds.
        this.timeoutSeconds = 45;
    }

}
