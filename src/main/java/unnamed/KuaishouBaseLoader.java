package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.BaseAdLoader;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.base.net.GETNetRequest;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;

import java.util.HashMap;

public abstract class KuaishouBaseLoader extends BaseAdLoader {

    protected String bidResponse;

    public KuaishouBaseLoader(Context context,
                              AdSource adSource,
                              PositionConfigBean.PositionConfigItem positionConfigItem,
                              AdRequestConfig adRequestConfig,
                              AdListener adListener, String posId) {
        super(context, adSource, positionConfigItem, adRequestConfig, adListener, posId);
    }

    private void logVolleyError(VolleyError error) {
        LogUtils.logd(logTag + StringHelper.translate(""), StringHelper.translate(""));
    }

    private void postFailure(String code, String message) {
        ThreadUtils.runInUIThread(()-> handleFailure(code, message));
    }

    private void handleFailure(String code, String message) {
        if(finished) {
            return;
        }
        notifyLoadFailed();
        setError(code + StringHelper.translate("") + message);
        onLoadComplete();
    }

    private void logResponse(String s) {
        LogUtils.logd(logTag + StringHelper.translate(""), StringHelper.translate(""));
    }

    private String requestBidToken(){
        if(KsAdSDK.getLoadManager() == null) {
            return null;
        }
        return KsAdSDK.getLoadManager().getBidRequestToken(buildScene().build());
    }

    @Override
    protected void bindAdInfo() {
        AdInfo adInfo;
        try {
            adInfo = (com.kwad.sdk.core.response.model.AdInfo) getAdInfoJson();
            if(adInfo == null) {
                return;
            }
        }catch ( Throwable e) {
            e.printStackTrace();
            LogUtils.loge(null, StringHelper.translate(""));
            return;
        }

        if(adInfo.adBaseInfo != null) {
            if(!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                adInfoHolder.setAdAppName(adInfo.adBaseInfo.appName);
                adInfoHolder.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                adInfoHolder.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
            }
            else {
                adInfoHolder.setAdAppName(adInfo.adBaseInfo.productName);
            }
            adInfoHolder.setAdDesc(adInfo.adBaseInfo.adDescription);
        }
    }

    @Override
    public boolean shouldUseBidding() {
        return isBiddingEnabled();
    }

    @Override
    protected void sendTrackingRequest() {
        if(trackingUrl != null) {
            String time = String.valueOf(getReqTime());
            String realUrl  = trackingUrl.replace(StringHelper.translate(""), time);
            LogUtils.logd(logTag + StringHelper.translate(""), StringHelper.translate("") + realUrl);
            GETNetRequest request = (GETNetRequest) GETNetRequest.requestBuilder(AdCore.getContext())
                    .Url(realUrl)
                    .Success(this::logResponse)
                    .Fail(this::logVolleyError)
                    .build();
            request.request();
        }
    }

    @Override
    protected void loadAd() {
        if(!isBiddingEnabled()) {
            loadNativeAd();
            return;
        }
        String requestToken = requestBidToken();
        if(TextUtils.isEmpty(requestToken)) {
            postFailure(String.valueOf(504), StringHelper.translate(""));
            return;
        }

        ApiNetController.getInstance().requestQuery(requestToken, this.placementId, new ICommonRequestListener<KsAdResponse>() {
            @Override
            public void onSuccess(KsAdResponse ksAdResponse) {
                KsAdResponse.KsOriginResponse originResponse = ksAdResponse.ksOriginResponse;
                if(originResponse == null || originResponse.adBids == null || originResponse.adBids.isEmpty()) {
                    postFailure(String.valueOf(504), StringHelper.translate(""));
                    return;
                }
                KsAdResponse.KsOriginResponse.KsAdBid adBid = originResponse.adBids.get(0);
                if(TextUtils.isEmpty(adBid.bidEcpm)) {
                    postFailure(String.valueOf(504), StringHelper.translate(""));
                    return;
                }
                try{
                    adBid.bidEcpm = adBid.ecpm;
                    if(adBid.winNoticeUrl != null) {
                        adBid.winNoticeUrl = adBid.winNoticeUrl.replace(StringHelper.translate(""), adBid.ecpm);
                    }
                    Double price = Double.parseDouble(adBid.ecpm) / 100;
                    bidResponse = JSON.toJSONString(originResponse);

                    handleBidSuccess(bidResponse, price, adBid.winNoticeUrl, null);
                }catch (Exception e) {
                    postFailure(String.valueOf(504), StringHelper.translate(""));
                }
            }

            @Override
            public void onFail(String s) {
                postFailure(String.valueOf(504), s);
            }
        });
    }

    protected void runIfSdkReady(Runnable action) {
        if(KsAdSDK.getLoadManager() == null) {
            notifyLoadFailed();
            setError(StringHelper.translate(""));
            return;
        }
        action.run();
    }

    @Override
    protected void onLoadComplete() {
    }

    protected KsScene.Builder buildScene() {

        KsScene.Builder scene = new KsScene.Builder(Long.parseLong(placementId));
        HashMap<String, String> map = new HashMap<>();
        String requestId = getRequestId();
        map.put(StringHelper.translate(""), requestId);
        String sceneId = getSceneId();
        map.put(StringHelper.translate(""), sceneId);
        scene.rewardCallbackExtraData(map);
        if(!TextUtils.isEmpty(bidResponse)) {
            scene.setBidResponse(bidResponse);
        }

        return scene;
    }
}
