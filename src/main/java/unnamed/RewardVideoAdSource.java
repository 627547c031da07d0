/*
 * Reward video source that reuses GdtRewardVideoLoader for all loading. It only fixes the reported
 * ad source type to REWARD_VIDEO and forwards every constructor argument unchanged.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.adcore.global.AdSourceType;

public class RewardVideoAdSource extends GdtRewardVideoLoader {

    public RewardVideoAdSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdRequestConfig adRequestConfig, AdListener adListener, String adId) {
        super(context, adSource, positionConfigItem, adRequestConfig, adListener, adId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }
}
