/*
 * Serves as the base for Kuaishou loaders and runs server-to-server bidding. A bid token built
 * from the ad scene goes to ApiNetController, and the first returned bid is priced at ecpm / 100.
 * The serialized response is kept in bidResponse, which buildScene then attaches to the later SDK
 * load. Failures are posted to the UI thread and, unless the load was cancelled, move on to the
 * next source. requestReports sends a GET with the request time filled into the report URL, and
 * fillAdInfo copies app and description fields from the loaded AdInfo into adInfoHolder.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.BiddingAdLoader;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.base.net.GETNetRequest;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;

import java.util.HashMap;

public abstract class KuaishouBaseLoader extends BiddingAdLoader {

    /**
     * JSON of the winning bid response; it stays null until a bid succeeds, and buildScene
     * attaches it only when non-empty.
     */
    protected String bidResponse;
    /** The SDK's video sound setting for the show: 0 leaves the SDK's own, 1 mutes, else sound on. */
    protected int videoSoundMode;
    /** When the bid was asked, filled into the win notice. */
    private long reqTime;

    public KuaishouBaseLoader(Context context,
                              AdSource adSource,
                              PositionConfigBean.PositionConfigItem positionConfigItem,
                              AdRequestConfig adRequestConfig,
                              AdListener adListener, String posId) {
        super(context, adSource, positionConfigItem, adRequestConfig, adListener, posId);
    }

    /**
     * Failure callback for the report request in requestReports; it only logs, and the error
     * object is not read.
     */
    private void logVolleyError(VolleyError error) {
        LogUtils.logd(logTag + StringHelper.translate(""), StringHelper.translate(""));
    }

    private void postFailure(String code, String message) {
        // Network callbacks may arrive off the main thread, so the failure handling is moved onto
        // the UI thread.
        ThreadUtils.runInUIThread(()-> handleFailure(code, message));
    }

    private void handleFailure(String code, String message) {
        // A cancelled load must not advance the source chain or record a failure.
        if(isCancelled) {
            return;
        }
        loadNext();
        loadFailStat(code + StringHelper.translate("") + message);
        // The hook runs after the chain has already moved on.
        onLoadComplete();
    }

    private void logResponse(String s) {
        LogUtils.logd(logTag + StringHelper.translate(""), StringHelper.translate(""));
    }

    private String requestBidToken(){
        // Without a load manager there is no token; startS2SRequest treats null the same as empty
        // and fails with 504.
        if(KsAdSDK.getLoadManager() == null) {
            return null;
        }
        return KsAdSDK.getLoadManager().getBidRequestToken(buildScene().build());
    }

    @Override
    protected void fillAdInfo() {
        AdInfo adInfo;
        try {
            // Any Throwable here, including a ClassCastException from an unexpected response type,
            // is logged and leaves adInfoHolder unchanged.
            adInfo = (com.kwad.sdk.core.response.model.AdInfo) getResponseObject();
            if(adInfo == null) {
                return;
            }
        }catch ( Throwable e) {
            e.printStackTrace();
            LogUtils.loge(null, StringHelper.translate(""));
            return;
        }

        if(adInfo.adBaseInfo != null) {
            // A non-empty appName marks an app ad, so developer and package are copied too;
            // otherwise productName is used as the name.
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
    public boolean isBiddable() {
        // Biddable only while server-to-server bidding is enabled.
        return isS2SEnabled();
    }

    @Override
    protected void requestReports() {
        if(reportUrls != null) {
            // If startS2SRequest never ran, reqTime is still 0, and "0" is what goes into the URL.
            String time = String.valueOf(getReqTime());
            String realUrl  = reportUrls.replace(StringHelper.translate(""), time);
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
    protected void startS2SRequest() {
        // The timestamp is taken before the S2S check, so direct loads get one too.
        reqTime = System.currentTimeMillis();
        if(!isS2SEnabled()) {
            // With S2S disabled the ad is loaded directly, without a bid.
            loadDirect();
            return;
        }
        String requestToken = requestBidToken();
        if(TextUtils.isEmpty(requestToken)) {
            postFailure(String.valueOf(504), StringHelper.translate(""));
            return;
        }

        ApiNetController.getInstance().requestQuery(requestToken, this.codeId, new ICommonRequestListener<KsAdResponse>() {
            @Override
            public void onSuccess(KsAdResponse ksAdResponse) {
                KsAdResponse.KsOriginResponse originResponse = ksAdResponse.ksOriginResponse;
                // A missing response, a missing bid list or an empty bid list all fail with the
                // same 504 code.
                if(originResponse == null || originResponse.adBids == null || originResponse.adBids.isEmpty()) {
                    postFailure(String.valueOf(504), StringHelper.translate(""));
                    return;
                }
                // Only the first bid is used.
                KsAdResponse.KsOriginResponse.KsAdBid adBid = originResponse.adBids.get(0);
                if(TextUtils.isEmpty(adBid.ecpm)) {
                    postFailure(String.valueOf(504), StringHelper.translate(""));
                    return;
                }
                try{
                    // bidEcpm and the win-notice placeholder are both set from ecpm before
                    // serializing, so bidResponse carries the filled values.
                    adBid.bidEcpm = adBid.ecpm;
                    if(adBid.winNoticeUrl != null) {
                        adBid.winNoticeUrl = adBid.winNoticeUrl.replace(StringHelper.translate(""), adBid.ecpm);
                    }
                    // ecpm is divided by 100; for example "1250" gives 12.5, and non-numeric text
                    // throws and ends in the 504 failure below.
                    Double price = Double.parseDouble(adBid.ecpm) / 100;
                    // bidResponse must be set before handleS2SBidResult so that a later buildScene
                    // can attach it.
                    bidResponse = JSON.toJSONString(originResponse);

                    handleS2SBidResult(bidResponse, price, adBid.winNoticeUrl, null);
                }catch (Exception e) {
                    postFailure(String.valueOf(504), StringHelper.translate(""));
                }
            }

            @Override
            public void onFail(String msg) {
                // A network failure passes the request's own message along with code 504.
                postFailure(String.valueOf(504), msg);
            }
        });
    }

    protected void runIfSdkReady(Runnable action) {
        // Without a load manager the action is skipped and the chain moves on; unlike
        // handleFailure, this path ignores isCancelled and does not call onLoadComplete.
        if(KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(StringHelper.translate(""));
            return;
        }
        action.run();
    }

    /**
     * Empty by default; subclasses can override it to run after a failed S2S request has been
     * handled.
     */
    protected void onLoadComplete() {
    }

    protected KsScene.Builder buildScene() {

        // codeId must be numeric, or Long.parseLong throws, and requestBidToken does not catch
        // that exception.
        KsScene.Builder scene = new KsScene.Builder(Long.parseLong(codeId));
        // The placement request id and the position id travel to the SDK as reward callback extra
        // data.
        HashMap<String, String> map = new HashMap<>();
        String requestId = adInfoHolder.getPlacementRequestId();
        map.put(StringHelper.translate(""), requestId);
        String sceneId = getPositionId();
        map.put(StringHelper.translate(""), sceneId);
        scene.rewardCallbackExtraData(map);
        // Attaching the stored bid response makes the SDK load the ad that won the bid.
        if(!TextUtils.isEmpty(bidResponse)) {
            scene.setBidResponse(bidResponse);
        }

        return scene;
    }

    protected long getReqTime() {
        return reqTime;
    }
}
