/*
 * Placeholder ad source that is marked initialised as soon as it is built. Its init is a no-op. It
 * allows caching for every ad mode and reports no mode as video.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.core.AdConfig;

public class NullAdSource extends AdSource {

    public NullAdSource() {
        // Marking success in the constructor makes the source usable without init ever being
        // called.
        initSucceed();
    }

    @Override
    public String getSourceType() {
        return StringHelper.translate("");
    }

    @Override
    public void init(Context context, AdConfig adConfig) {

    }

    @Override
    public boolean canCache(int adMode) {
        return true;
    }

    @Override
    public boolean isVideoAd(int adMode) {
        return false;
    }


}
