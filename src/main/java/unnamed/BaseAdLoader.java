/*
 * Loads ads through the TTAdSdk SDK on top of the bidding loader, with an optional
 * server-to-server bid first. startS2SRequest either falls straight to loadDirect when S2S is off,
 * or sends the subclass token to get a bid. A bid with an adm goes to handleS2SBidResult; every
 * other outcome goes through postLoadFailure to the UI thread, which records the failure, moves to
 * the next loader and sends tracking. applyPrice writes the real price into bidResponse, and
 * buildAdSlot attaches any non-empty bidResponse through withBid. Tracking, report and preload
 * URLs arrive as JSON string arrays, and each URL is sent as a GET whose result is only logged.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.BiddingAdLoader;
import com.telmeno.core.adcore.ad.loader.config.LoaderConfig;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdRequestConfig;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.GETNetRequest;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;
import com.telmeno.core.csjcore.bidding.entry.S2SResultResponse;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 穿山甲广告加载基类,负责组装AdSlot参数及S2S竞价流程
 *
 * {@link #buildAdSlot()}
 */
public abstract class BaseAdLoader extends BiddingAdLoader {

    //S2S竞价返回的adm
    protected String bidResponse;
    //是否支持渲染控制
    protected boolean renderControlEnabled;

    /**
     * Passes every argument unchanged to the bidding loader; this class adds no setup of its own.
     */
    protected BaseAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, AdRequestConfig adRequestConfig, AdListener adListener, String posId) {
        super(context, adSource, positionConfigItem, adRequestConfig, adListener, posId);
    }

    @Override
    public boolean isBiddingSupported() {
        // Returns true for every subclass that does not override it.
        return true;
    }

    /**
     * Subclasses supply the token for the S2S bid request; a null or empty value makes
     * startS2SRequest fail with code 504 before any network call.
     */
    protected abstract String getRequestToken();

    @Override
    protected void fillAdInfo() {
        // adJson is assigned only after the nested JSON parses, so the finally block fills
        // adInfoHolder whenever that parse succeeded, even if a later put throws.
        JSONObject adJson = null;
        try {
            // A response object that is not a JSONObject throws ClassCastException here and is
            // handled by the catch block.
            JSONObject responseJson = (JSONObject) getResponseObject();
            // Returning here still runs the finally block, but adJson is null there, so the holder
            // is left untouched.
            if (responseJson == null || !responseJson.has(StringHelper.translate(""))) {
                return;
            }
            // The inner object is parsed from a string field of the outer response. Two outer
            // fields are copied into it so the finally block can read every value from one object.
            adJson = new JSONObject(responseJson.optString(StringHelper.translate(""), StringHelper.translate("")));
            adJson.put(StringHelper.translate(""), responseJson.optString(StringHelper.translate(""), null));
            adJson.put(StringHelper.translate(""), responseJson.optString(StringHelper.translate(""), null));
        } catch (Throwable tr) {
            LogUtils.loge(null, StringHelper.translate(""));
            // The base getAdSourceInstance returns null, so a class name is recorded only when a
            // subclass exposes its SDK ad object.
            if (getAdSourceInstance() != null) {
                adInfoHolder.setAdReflectionAbnormalClassName(getAdSourceInstance().getClass().getName());
            }
        } finally {
            if (adJson != null) {
                adInfoHolder.setAdAppName(adJson.optString(StringHelper.translate(""), null));
                adInfoHolder.setAdAppDeveloperName(adJson.optString(StringHelper.translate(""), null));
                adInfoHolder.setAdAppPackageName(adJson.optString(StringHelper.translate(""), null));
                adInfoHolder.setAdDesc(adJson.optString(StringHelper.translate(""), null));
                adInfoHolder.setAdTitle(adJson.optString(StringHelper.translate(""), null));
            }
        }
    }

    protected Object getAdSourceInstance() {
        return null;
    }

    protected AdSlot buildAdSlot() {
        // Both sizes start from the app screen: the image size in px and the express size in dp.
        // For example, a 1080x2340 px screen at density 3 asks for 360x780 dp.
        final int screenWidthPx = ScreenUtils.getAppScreenWidth();
        final int screenHeightPx = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder builder = new AdSlot.Builder()
                //广告位id
                .setCodeId(codeId)
                //支持直接下载的广告
                .setSupportDeepLink(true)
                .setAdCount(1)
                //期望的图片尺寸,单位px
                .setImageAcceptedSize(screenWidthPx, screenHeightPx)
                //模板广告需要设置期望个性化模板广告的大小,单位dp,代表广告区域的大小
                .setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidthPx), SizeUtils.px2dp(screenHeightPx))
                //用户ID,非必填,用于标示用户唯一性
                .setUserID(getUserId())
                //附加参数
                .setMediaExtra(getMediaExtra())
                //期望的视频播放方向
                .setOrientation(1);
        // Prime settings are added on top of the base fields, and only when LoaderConfig enables
        // them.
        applyPrimeConfig(builder);
        if (renderControlEnabled) {
            builder.supportRenderControl();
        }
        // Only a non-empty adm from an S2S bid is attached, so a direct load without a bid leaves
        // withBid unset.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.withBid(bidResponse);
        }
        // Splash ads size themselves to their container instead of the screen. If params or the
        // container is null, the screen-based sizes set above stay in place.
        if (getAdSourceType() == AdSourceType.SPLASH) {
            if (params != null) {
                ViewGroup container = params.getAdContainer();
                if (container != null) {
                    int expressWidth = container.getWidth();
                    int expressHeight = container.getHeight();
                    // A container that has not been laid out yet reports 0 width or height. In
                    // that case the sizes fall back to the screen values already set.
                    if (expressWidth > 0 && expressHeight > 0) {
                        builder.setImageAcceptedSize(expressWidth, expressHeight);
                        builder.setExpressViewAcceptedSize(SizeUtils.px2dp(expressWidth), SizeUtils.px2dp(expressHeight));
                    } else {
                        builder.setImageAcceptedSize(screenWidthPx, screenHeightPx);
                        builder.setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidthPx), SizeUtils.px2dp(screenHeightPx));
                    }
                }
            }
        }
        return builder.build();
    }

    protected TTAdNative createTtAdNative() {
        // Builds a new TTAdNative bound to this loader's context on every call.
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    @Override
    protected void preload() {
        super.preload();
        // Each template in trackingUrls gets one placeholder replaced and is fired once. If
        // parsing yields null, nothing is sent.
        List<String> preloadUrls = JSON.parseArray(trackingUrls, String.class);
        if (preloadUrls != null) {
            for (String urlTemplate : preloadUrls) {
                String url = urlTemplate.replace(StringHelper.translate(""), StringHelper.translate(""));
                LogUtils.logd(logTag + StringHelper.translate(""), StringHelper.translate("") + url);
                GETNetRequest.requestBuilder(AdCore.getContext()).Url(url).Success(this::onPreloadSuccess).Fail(this::onPreloadFailed).build().request();
            }
        }
    }

    @Override
    protected void requestTracking() {
        // Tracking is skipped when there are no URLs or S2S is off. This method also runs after
        // every failure handled by handleLoadFailure.
        if (null == trackingUrls) {
            return;
        }
        if (!isS2SEnabled()) {
            return;
        }
        // adSource stays blank when there is no adLoader or its source type matches none of the
        // listed values; the blank value is still substituted into each URL.
        String adSource = "";
        if (adLoader != null) {
            String adLoaderSourceType = adLoader.getSource().getSourceType();
            if (adLoaderSourceType.equals(StringHelper.translate(""))) {
                adSource = StringHelper.translate("");
            } else if (adLoaderSourceType.equals(StringHelper.translate(""))) {
                adSource = StringHelper.translate("");
            } else if (adLoaderSourceType.equals(StringHelper.translate(""))) {
                adSource = StringHelper.translate("");
            } else if (adLoaderSourceType.equals(StringHelper.translate(""))) {
                adSource = StringHelper.translate("");
            } else if (adLoaderSourceType.equals(StringHelper.translate(""))) {
                adSource = StringHelper.translate("");
            } else if (adLoaderSourceType.equals(StringHelper.translate(""))) {
                adSource = StringHelper.translate("");
            } else {
                adSource = "";
            }
        }
        List<String> preloadUrls = JSON.parseArray(trackingUrls, String.class);
        //替换展示链接中的参数为当前广告源
        if (preloadUrls != null) {
            for (String urlTemplate : preloadUrls) {
                String changeUrl = urlTemplate.replace(StringHelper.translate(""), StringHelper.translate(""));
                // After the first placeholder swap, sequenceNumber and the mapped adSource are
                // filled in, so each hit carries this loader's sequence number and source.
                changeUrl = changeUrl.replace(StringHelper.translate(""), String.valueOf(sequenceNumber)).replace(StringHelper.translate(""), adSource);
                LogUtils.logd(logTag + StringHelper.translate(""), StringHelper.translate("") + String.valueOf(sequenceNumber) + StringHelper.translate("") + adSource);
                GETNetRequest.requestBuilder(AdCore.getContext()).Url(changeUrl).Success(this::onTrackingSuccess).Fail(this::onTrackingFailed).build().request();
            }
        }
    }

    /**
     * Tracking responses are only logged; a failed hit is not retried.
     */
    private void onTrackingSuccess(String response) {
        //不处理
        LogUtils.logd(logTag + StringHelper.translate(""), StringHelper.translate(""));
    }

    private void onTrackingFailed(VolleyError error) {
        //不处理
        LogUtils.logd(logTag + StringHelper.translate(""), StringHelper.translate(""));
    }

    @Override
    protected void requestReports() {
        // Reports are sent only with S2S enabled. Unlike tracking, each URL is requested exactly
        // as parsed, with no placeholder substitution.
        if (reportUrls == null || !isS2SEnabled()) {
            return;
        }
        List<String> reportUrlList = JSON.parseArray(reportUrls, String.class);
        if (reportUrlList != null) {
            for (String url : reportUrlList) {
                GETNetRequest.requestBuilder(AdCore.getContext())
                        .Url(url)
                        .Success(this::onReportSuccess)
                        .Fail(this::onReportFailed)
                        .build()
                        .request();
            }
        }
    }

    /**
     * Report results are only logged, with no retry.
     */
    private void onReportSuccess(String response) {
        //不处理
        LogUtils.logd(logTag, StringHelper.translate(""));
    }

    private void onReportFailed(VolleyError error) {
        //不处理
        LogUtils.logd(logTag, StringHelper.translate(""));
    }

    @Override
    protected void applyPrice() {
        // priceCents is divided by 1000 and then by 100. For example, 150000 becomes 1.5.
        double realPrice = priceCents / 1000.0 / 100.0;
        // Unless LoaderConfig disables replacement, a placeholder inside the adm is replaced by
        // the computed price. In either case the superclass applyPrice runs afterwards.
        if (!LoaderConfig.getInstance().isPriceReplaceDisabled()) {
            bidResponse = bidResponse.replace(StringHelper.translate(""), String.valueOf(realPrice));
            LogUtils.logd(logTag, StringHelper.translate("") + getLoaderName() + StringHelper.translate("") + getSlotId() + StringHelper.translate("") + realPrice + StringHelper.translate(""));
        } else {
            LogUtils.logd(logTag, StringHelper.translate("") + getLoaderName() + StringHelper.translate("") + getSlotId() + StringHelper.translate(""));
        }
        super.applyPrice();
    }

    @Override
    protected void startS2SRequest() {
        // With S2S off there is no bid, so the SDK is loaded directly and bidResponse stays as it
        // was.
        if (!isS2SEnabled()) {
            loadDirect();
            return;
        }
        //检验token
        if (TextUtils.isEmpty(getRequestToken())) {
            // A missing token is reported as code 504, the same code used for network failures.
            postLoadFailure(String.valueOf(504), StringHelper.translate(""));
            return;
        }
        // getRequestToken is called a second time here, so it must return the same value it
        // returned for the emptiness check.
        S2SNetController.getInstance().requestS2S(getRequestToken(), slotId, codeId, new ICommonRequestListener<S2SResultResponse>() {
            @Override
            public void onSuccess(S2SResultResponse response) {
                // The result is handled on the UI thread, and cancellation is checked there, so a
                // response that arrives after cancel changes nothing, not even bidResponse.
                ThreadUtils.runInUIThread(() -> {
                    if (isCancelled) {
                        return;
                    }
                    // bidResponse is overwritten even when the new adm is empty, so an earlier bid
                    // is never reused.
                    bidResponse = response.adm;
                    if (!TextUtils.isEmpty(bidResponse)) {
                        // A non-numeric price, such as "abc", throws NumberFormatException. The
                        // catch then sends the response to the failure path using the server's
                        // status code.
                        try {
                            //竞价价格
                            Double bidStartPriceFen = Double.parseDouble(response.price);
                            //竞胜通知链接
                            List<String> heads = response.winNoticeUrl;
                            //竞败通知链接
                            List<String> tails = response.lossNoticeUrl;
                            // The win and loss notice lists are passed on as JSON text; returning
                            // here skips the failure path.
                            handleS2SBidResult(bidResponse, bidStartPriceFen, JSON.toJSONString(heads), JSON.toJSONString(tails));
                            return;
                        } catch (Exception e) {
                            //error, goto fail
                        }
                    }
                    // Both a missing adm and a failed parse fail with the server's statusCode and
                    // desc; a default message replaces an empty desc.
                    String errorCode = response.statusCode;
                    String errorMessage = response.desc;
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = StringHelper.translate("");
                    }
                    postLoadFailure(errorCode, errorMessage);
                });
            }

            @Override
            public void onFail(String msg) {
                // Transport errors become code 504 with the message from the network layer.
                postLoadFailure(String.valueOf(504) , msg);
            }
        });
    }

    /**
     * In a background thread: Post failure to ui thread
     *
     * @param errorCode, error code
     * @param errorMsg,  error msg
     */
    private void postLoadFailure(String errorCode, String errorMsg) {
        // Callers on any thread can use this, because the handling always moves to the UI thread
        // before touching loader state.
        ThreadUtils.runInUIThread(() -> handleLoadFailure(errorCode, errorMsg));
    }

    /**
     * In UI Thread: reset state and notify
     *
     * @param errorCode, error code
     * @param errorMsg,  error msg
     */
    private void handleLoadFailure(String errorCode, String errorMsg) {
        // A cancelled loader ignores late failures: no stat, no next loader and no tracking.
        if (isCancelled) {
            return;
        }
        // The failure is recorded first, then the chain moves to the next loader, and only then is
        // tracking sent.
        loadFailStat(errorCode + StringHelper.translate("") + errorMsg);
        loadNext();
        requestTracking();
    }

    /**
     * Preload responses and errors are only logged.
     */
    private void onPreloadFailed(VolleyError error) {
        //不处理
        LogUtils.logd(logTag + StringHelper.translate(""), StringHelper.translate(""));
    }

    private void onPreloadSuccess(String response) {
        //不处理
        LogUtils.logd(logTag + StringHelper.translate(""), StringHelper.translate(""));
    }

    protected void applyPrimeConfig(AdSlot.Builder builder) {
        // With prime mode on, primeRit and adloadSeq go into the slot and are logged with codeId;
        // otherwise only codeId is logged.
        if (LoaderConfig.getInstance().isPrimeRitEnabled()) {
            LogUtils.logi(logTag, StringHelper.translate("") + codeId + StringHelper.translate("") + primeRit + StringHelper.translate("") + adloadSeq);
            builder.setPrimeRit(primeRit)
                    .setAdloadSeq(adloadSeq);
        } else {
            LogUtils.logi(logTag, StringHelper.translate("") + codeId + StringHelper.translate(""));
        }
    }

    protected void applyRequestIds(Map<String, Object> map) {
        // A null map is ignored. Only String values are stored, so a missing key or a value of
        // another type leaves that id in the holder unchanged.
        if (map == null) {
            return;
        }
        Object placementRequestId = map.get(StringHelper.translate(""));
        Object csjRequestId = map.get(StringHelper.translate(""));
        LogUtils.logd(logTag + StringHelper.translate(""), StringHelper.translate("") + placementRequestId);
        LogUtils.logd(logTag + StringHelper.translate(""), StringHelper.translate("") + csjRequestId);
        if (placementRequestId instanceof String) {
            adInfoHolder.setPlacementRequestId((String) placementRequestId);
        }
        if (csjRequestId instanceof String) {
            adInfoHolder.setCsjRequestId((String) csjRequestId);
        }
    }
}
