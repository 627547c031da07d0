package com.telmeno.core;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.log.LogUtils;

import java.math.BigDecimal;

import unnamed.StringHelper;

/**
 * 广告 ECPM 转发器
 *
 * 仅在类型为 6 或 4 时，将广告的 ECPM 转为 BigDecimal 后以字符串形式回传给回调。
 */
public class EcpmForwarder implements AdCountListener {

    /**
     * 日志标签
     */
    private static final String logTag = StringHelper.translate("");

    private static void reportEcpm(AdLoader ad, ResultCallback callback, BigDecimal adDataNum){
        LogUtils.logd(logTag, StringHelper.translate("") + ad.getPositionId());
        LogUtils.logd(logTag, StringHelper.translate("") + adDataNum.toString());
        callback.onResult(adDataNum.toString());
    }
    /**
     * 处理事件并转发 ECPM 数据
     *
     * @param ad 广告加载器，包含事件类型和 ECPM 数据
     * @param callback 结果回调
     */
    @Override
    public void onAdEvent(AdLoader ad, ResultCallback callback) {
        // 参数校验
        if (ad == null) {
            return;
        }

        // 获取事件类型
        int eventType = ad.getEventType();

        switch (eventType){
            case 6:
            case 4: {
                // 将 ECPM(double) 转为 BigDecimal
                EcpmRevenueTracker.getInstance().toDecimal(ad.getEcpm(), adDataNum -> reportEcpm(ad, callback, adDataNum));
                break;
            }
        }
    }

    @Override
    public void setCallback(ResultCallback callback) {

    }

    /**
     * 获取监听的事件类型
     *
     * @return 返回 7
     */
    @Override
    public int getType() {
        return 7;
    }
}
