/*
 * A subclass whose only code is a forwarding constructor, so every behaviour comes from
 * BaiduFeedAd and any change there applies here as well.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;

/**
 * 百度信息流广告（旧版类型）：与类型 14 的信息流同样加载、渲染与竞价
 */
public class LegacyAdLoader extends BaiduFeedAd {

    public LegacyAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdRequestConfig requestConfig, AdListener adListener, String positionId) {
        super(context, adSource, positionConfigItem, requestConfig, adListener, positionId);
    }
}
