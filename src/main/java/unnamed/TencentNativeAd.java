/*
 * Loads one unified native ad from the Tencent SDK and plugs it into the shared loader flow.
 * loadAd requests a single item, using the bid token when one is set. On success it keeps the raw
 * item, reports its eCPM, stores its extra info as the request id, wraps it in TencentAdData for
 * the base class and fires onAdLoaded. An empty list or a no-ad error moves to the next source.
 * The raw item then serves the win and loss notices, resume, destroy, app info for the default
 * view and the extra JSON.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.base.utils.log.LogUtils;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class TencentNativeAd extends GdtBaseLoader {

    /**
     * Shadows the base-class field of the same name: this one holds the SDK's item, while
     * super.nativeAdData holds the wrapper built from it.
     */
    private NativeUnifiedADData nativeAdData ;

    public TencentNativeAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdRequestConfig adRequestConfig, AdListener adListener, String positionId) {
        super(context, adSource, positionConfigItem, adRequestConfig, adListener, positionId);
    }

    @Override
    public void destroy() {
        super.destroy();
        if(nativeAdData != null){
            nativeAdData.destroy();
        }
    }

    /**
     * Passes the winner's price and source type to the SDK's loss notice, with 1 as the second
     * argument. Nothing is sent before a load succeeds.
     */
    @Override
    protected void onBidFailure(String winnerSourceType, int winnerBidPrice) {
        if(nativeAdData != null) {
            LogUtils.logd(logTag,StringHelper.translate("") + getSource().getSourceType()+StringHelper.translate("")+ positionId
                    +StringHelper.translate("")+winnerSourceType+StringHelper.translate("")+winnerBidPrice);
            nativeAdData.sendLossNotification(winnerBidPrice, 1, winnerSourceType);
        }
    }

    @Override
    protected void onBidSuccess() {
        if(nativeAdData != null) {
            // winPrice comes from the base class.
            nativeAdData.sendWinNotification(winPrice);
        }
    }

    @Override
    public boolean hasActivity() {
        return true;
    }

    @Override
    public boolean isBiddable() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(nativeAdData != null){
            nativeAdData.resume();
        }
    }

    @Override
    protected void showAd(Activity activity) {
        // The listener is attached to the wrapper with adListener. If no wrapper exists,
        // showNativeAd still runs.
        if(super.nativeAdData != null){
            super.nativeAdData.setAdListener(new AdShowListener(adListener,null){
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }
            });
        }
        showNativeAd();
    }

    public void fillAppInfo(DefaultNativeAdView nativeAdView){
        // Fills the view only when the SDK supplies app details. Otherwise the view's version,
        // author, policy and permission values are left as they were.
        if(nativeAdData != null && nativeAdData.getAppMiitInfo() != null) {
            nativeAdView.setVersionName(nativeAdData.getAppMiitInfo().getVersionName());
            nativeAdView.setAuthorName(nativeAdData.getAppMiitInfo().getAuthorName());
            nativeAdView.setPolicyLink(nativeAdData.getAppMiitInfo().getPrivacyAgreement());
            nativeAdView.setPermissionsLink(nativeAdData.getAppMiitInfo().getPermissionsUrl());
        }
    }

    /**
     * Walks three levels of fields by name: a field of the item, a field of that object, then a
     * field declared in that object's superclass. The last value is cast to JSONObject. A null
     * nativeAdData throws at getClass(), and the declared Throwable lets that out to the caller.
     */
    @Override
    protected JSONObject getExtraJson() throws Throwable {
        // Reads the raw ad JSON through the SDK's internal fields
        Object realData = ReflectUtils.getFieldValue(nativeAdData,nativeAdData.getClass(),StringHelper.translate(""));
        Object feedsHolder = ReflectUtils.getFieldValue(realData,realData.getClass(),StringHelper.translate(""));
        JSONObject json = (JSONObject) ReflectUtils.getFieldValue(feedsHolder,feedsHolder.getClass().getSuperclass(),StringHelper.translate(""));
        return json;
    }

    @Override
    protected NativeAdRender createNativeAdView(NativeAdRender adView) {
        if(adView instanceof DefaultNativeAdView){
            fillAppInfo((DefaultNativeAdView) adView);
        }
        return super.createNativeAdView(adView);
    }

    @Override
    protected void loadAd() {
        NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                if(list != null && !list.isEmpty()) {
                    // Only the first item is kept, matching the request for one item below.
                    nativeAdData = list.get(0);
                    reportPrice(nativeAdData.getECPM(),nativeAdData.getECPMLevel());
                    setRequestId(nativeAdData.getExtraInfo());
                    TencentNativeAd.super.nativeAdData = new TencentAdData(nativeAdData, adSource,getSource().getSourceType(), positionId,adListener);
                    loaded = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }else{
                    loadNext();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // The next source is started before the failure stat is recorded.
                reportEvent("", 0, 3);
                LogUtils.loge(logTag, StringHelper.translate("") + adError.getErrorCode() + StringHelper.translate("") + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + StringHelper.translate("") + adError.getErrorMsg());
            }
        };
        // A non-empty bidToken selects the constructor that takes it; otherwise the plain request
        // is made.
        NativeUnifiedAD gdt = !TextUtils.isEmpty(bidToken) ? new NativeUnifiedAD(context, codeId, nativeADUnifiedListener, bidToken) : new NativeUnifiedAD(context, codeId, nativeADUnifiedListener);
        gdt.loadData(1);
    }
}
