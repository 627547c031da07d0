/*
 * Implements the CSJ SDK's app download listener and holds the one AdLoader it was made for, fixed
 * at construction.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.telmeno.core.adcore.ad.loader.AdLoader;

/** The download listener that a CSJ ad of a loader gets for its app download. */
public class AdDownloadListener implements TTAppDownloadListener {

    private final AdLoader loader;

    public AdDownloadListener(AdLoader loader) {
        this.loader = loader;
    }
}
