/*
 * Ad source with an empty init that always reports ready and returns false from canCache and
 * isVideoAd for every ad type.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.core.AdConfig;

/**
 * 空源
 */
public class StubAdSource extends AdSource{

    @Override
    public void init(Context p_context, AdConfig p_config) {

    }

    @Override
    public String getSourceType() {
        return StringHelper.translate("");
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean canCache(int adType) {
        return false;
    }

    @Override
    public boolean isVideoAd(int p_adType) {
        return false;
    }
}
