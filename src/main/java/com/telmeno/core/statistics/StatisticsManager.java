/*
 * Collects app analytics events and routes them to where they are sent. Most helpers build a
 * JSONObject of fields and pass it to doStatistics. That method hands the event to the
 * StatUploader, or holds it in an in-memory queue while the scene-ad service reports the Android
 * ID as disabled. disableAndroidId(false) replays that queue and then flushes the
 * StatCacheManager. Ad click, show, error and video events go to AdStatisticController, one ad
 * event goes to UroiReporter, and one helper builds a tracking URL that the uploader requests.
 * getIns supplies one shared instance, and a static slot holds the page-entry source until the
 * next page-show event uses it.
 */
package com.telmeno.core.statistics;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.telmeno.core.base.BaseApplicationProxy;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.device.Md5Utils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.statistics.cache.StatCacheManager;
import com.telmeno.core.statistics.net.AdStatisticController;
import com.telmeno.core.statistics.third_party.ThirdPartyFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringHelper;
import unnamed.UroiEvent;
import unnamed.UroiReporter;

/**
 * 负责处理sdk内统计事件
 */
public class StatisticsManager {
    /**
     * 记录进入当前页面的来源，进入某个页面的来源可能会统计起来上报
     */
    public static volatile String pageEnterFrom = null;
    /**
     * Sends events and raw URL requests; the constructor builds it from the application context.
     */
    public StatUploader uploader;
    /**
     * Volatile so the double-checked locking in getIns never gives another thread a half-built
     * instance.
     */
    public static volatile StatisticsManager instance = null;
    public Context context;
    /**
     * Events recorded while the Android ID is disabled. The list is created lazily, and this class
     * changes it only inside the two synchronized methods, which share the instance lock.
     */
    public List<PendingStatistic> pendingStatistics;
    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static StatisticsManager getIns(Context context){
        if (instance == null){
            synchronized (StatisticsManager.class){
                if (instance == null){
                    instance = new StatisticsManager(context);
                }
            }
        }
        return instance;
    }

    public StatisticsManager(Context context){
        // Keeps the application context, so the long-lived singleton does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
        this.uploader = new StatUploader(this.context);
    }

    public void init(){
        // Starts the shared StatCacheManager for this context; the flush in disableAndroidId acts
        // on the manager obtained with the same context.
        StatCacheManager.getInstance(context).start(new StatCacheFilter(null));
    }

    /**
     * A static slot: the one-argument doPageShowStatistics reads it once and clears it. A second
     * call before that page show overwrites the first value.
     */
    public static void recordPageEnterFrom(String from){
        pageEnterFrom = from;
    }

    public void uploadPackages(){

    }

    /**
     * Passing true does nothing here, because doStatistics decides on queueing by asking the
     * scene-ad service. Passing false replays queued events in arrival order, empties the queue
     * and then flushes the cache manager.
     */
    public synchronized void disableAndroidId(boolean disable){
        if (!disable){
            if (pendingStatistics != null){
                for (PendingStatistic stat: pendingStatistics){
                    // Each replayed event goes back through doStatistics, which checks the
                    // scene-ad service again.
                    doStatistics(stat.eventName, stat.params);
                }
                pendingStatistics.clear();
            }
            StatCacheManager.getInstance(context).flush();
        }
    }

    /**
     * One deferred event: its name and the same JSONObject the caller passed, not a copy.
     */
    public class PendingStatistic {
        public String eventName;
        public JSONObject params;

        public PendingStatistic(String eventName, JSONObject params){
            this.eventName = eventName;
            this.params = params;
        }
    }

    /**
     * Converts the map to a JSONObject, and a null map becomes null params. Any exception during
     * conversion or upload is printed and the event is dropped.
     */
    public void doStatistics(String eventName, Map<?, ?> params) {
        try {
            doStatistics(eventName, params == null? null :new JSONObject(params));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Synchronized so that queueing here and the replay in disableAndroidId cannot interleave on
     * the list. Every call asks the scene-ad service whether the Android ID is disabled: if so the
     * event is appended to pendingStatistics, otherwise it goes straight to the uploader.
     */
    public synchronized void doStatistics(String eventName, JSONObject params){
        IModuleSceneAdService sceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        if (sceneAdService.isDisableAndroidId()){
            if (pendingStatistics == null){
                pendingStatistics = new ArrayList<>();
            }
            pendingStatistics.add(new PendingStatistic(eventName, params));
        } else {
            uploader.upload(eventName, params);
        }
    }

    //各种点击统计   url = 控件点击，Name = 控件名称，ActivityName = 控件所在Activiy名称
    public void doClickStatistics(String url, String name, String activityName){
        //入参不正确的话不要上报统计
        if (TextUtils.isEmpty(name))return;
        try {
            JSONObject params = new JSONObject();
            // The name is required. Activity name and url are added only when non-empty, so
            // missing fields are left out rather than sent as empty strings.
            params.put(StringHelper.translate(""), name);
            if (!TextUtils.isEmpty(activityName)) {
                params.put(StringHelper.translate(""), activityName);
            }
            if (!TextUtils.isEmpty(url)) {
                params.put(StringHelper.translate(""), url);
            }
            doStatistics(StringHelper.translate(""), params);
        } catch (JSONException e){
            e.printStackTrace();
        }
    }

    //应用启动统计
    public void doLaunchStatistics(){
        // The launch event goes directly to the scene-ad service's trackEvent, not through
        // doStatistics, so it is never queued. A failed put still sends whatever params holds.
        JSONObject params = new JSONObject();
        try {
            params.put(StringHelper.translate(""), StringHelper.translate(""));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        ModuleService.getService(IModuleSceneAdService.class).trackEvent(StringHelper.translate(""), params);
    }

    //各种页面显示统计
    public void doPageShowStatistics(String name, String refresh){
        try {
            JSONObject params = new JSONObject();
            params.put(StringHelper.translate(""), name);
            if (!TextUtils.isEmpty(refresh)) {
                params.put(StringHelper.translate(""), refresh);
            }
            doStatistics(StringHelper.translate(""), params);
            // The same params object goes to doStatistics and to the third-party statistics sink.
            ThirdPartyFactory.getStatistics().execUpload(context, StringHelper.translate(""), params);
        } catch (JSONException e){
            e.printStackTrace();
        }
    }

    public void doPageShowStatistics(String name){
        try {
            JSONObject params = new JSONObject();
            params.put(StringHelper.translate(""), name);
            // The stored entry source is attached once and then reset, so the next page show
            // carries no source unless recordPageEnterFrom is called again.
            if (!TextUtils.isEmpty(pageEnterFrom)){
                params.put(StringHelper.translate(""), pageEnterFrom);
                pageEnterFrom = null;
            }
            doStatistics(StringHelper.translate(""), params);
            ThirdPartyFactory.getStatistics().execUpload(context, StringHelper.translate(""), params);
        } catch (JSONException e){
            e.printStackTrace();
        }
    }

    public void doPageHideStatistics(String name, long stayTime){
        try {
            JSONObject params = new JSONObject();
            params.put(StringHelper.translate(""), name);
            // stayTime is stored as a number exactly as given; no unit conversion happens here.
            params.put(StringHelper.translate(""), stayTime);
            doStatistics(StringHelper.translate(""), params);
        } catch (JSONException e){
            e.printStackTrace();
        }
    }

    public void doWidgetEvent(String widgetId, String action){
        JSONObject params = new JSONObject();
        try {
            params.put(StringHelper.translate(""), widgetId);
            params.put(StringHelper.translate(""), action);
        } catch (JSONException e){
            e.printStackTrace();
        }
        // This call sits outside the try, so the event is sent even if a put failed, possibly with
        // fewer fields.
        doStatistics(StringHelper.translate(""), params);
    }

    public void doRequestAdConfigStatistic(String errorMsg){
        try{
            JSONObject params = new JSONObject();
            params.put(StringHelper.translate(""),errorMsg);
            doStatistics(StringHelper.translate(""), params);
        } catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * 弹窗统计
     */
    public void doPopWindowName(String popName) {
        try {
            JSONObject params = new JSONObject();
            params.put(StringHelper.translate(""), popName);
            doStatistics(StringHelper.translate(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void uploadAdShowStatisticsToKuaiShou(String adLink, long installedTime){
        //没有连接或者安装时间为错误状态，不进行上报
        if (TextUtils.isEmpty(adLink) || installedTime <= 0){
            LogUtils.logw(null, StringHelper.translate(""));
            return;
        }
        //如果安装时间不是当天，不进行上报
        Calendar installCal = Calendar.getInstance();
        installCal.setTimeInMillis(installedTime);
        Calendar calendar = Calendar.getInstance();
        // Both year and day-of-year must match, in the default time zone. An install at 23:59
        // yesterday checked at 00:01 today has a different day number and is skipped. So is an
        // install on day 100 of last year, even though the day numbers agree.
        boolean isSameDay = installCal.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && installCal.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR);
        if (!isSameDay) {
            LogUtils.logw(null, StringHelper.translate(""));
            return;
        }

        // Appends two query parameters after the link's own parameters. The second is the current
        // time in milliseconds, so each request URL differs.
        Uri uri = Uri.parse(adLink);
        Uri.Builder uriBuilder = uri.buildUpon();
        String adN = StringHelper.translate("");
        uriBuilder.appendQueryParameter(StringHelper.translate(""), adN);
        String ts = String.valueOf(System.currentTimeMillis());
        uriBuilder.appendQueryParameter(StringHelper.translate(""), ts);
        String url = uriBuilder.build().toString();
        LogUtils.logi(null, StringHelper.translate("")+url);
        // Only the built URL is requested; nothing here passes through doStatistics or the pending
        // queue.
        uploader.requestUrl(url);

    }

    public void uploadActivityShow(String sn, String activityName){
        JSONObject params = new JSONObject();
        try {
            params.put(StringHelper.translate(""), sn);
            params.put(StringHelper.translate(""), activityName);
        } catch (JSONException e){
            e.printStackTrace();
        }
        // The event is sent before the registry check, so an unknown activity name is still
        // reported.
        doStatistics(StringHelper.translate(""), params);
        if (ActivityShowRegistry.instance == null) {
            ActivityShowRegistry.instance = new ActivityShowRegistry();
        }
        ActivityShowRegistry registry = ActivityShowRegistry.instance;
        Context appContext = BaseApplicationProxy.getContext();
        // Logs a warning when the name is empty or not yet in the registry. The name is added
        // afterwards either way, so a second call with the same name logs no warning.
        if (TextUtils.isEmpty(activityName) || !registry.activityNames.contains(activityName)) {
            LogUtils.logw(null, appContext.getResources().getString(R.string.activity_show_invalid_activity, activityName));
        }
        registry.activityNames.add(activityName);
    }

    /**
     * Returns the input unchanged if parsing fails or any other exception occurs. The nested
     * object is attached before it is filled; because JSONObject stores the reference, the later
     * puts still appear in the output string.
     */
    public static String addEnterFromToLaunchParam(String launchJson, String name, String args){
        try {
            JSONObject details = new JSONObject(launchJson);
            JSONObject enterFrom = details.optJSONObject(StringHelper.translate(""));
            if (enterFrom == null){
                enterFrom = new JSONObject();
                details.put(StringHelper.translate(""), enterFrom);
            }
            enterFrom.put(StringHelper.translate(""), name);
            enterFrom.put(StringHelper.translate(""), args);
            launchJson = details.toString();
        } catch (Exception ex){
            ex.printStackTrace();
        }
        return launchJson;
    }

    public void doAppStartStatistics(){
        // Casting null selects the JSONObject overload, so the event is sent with null params.
        doStatistics(StringHelper.translate(""), (JSONObject) null);
    }

    /**
     * Adds the name to the caller's param object in place; a null param gets a fresh object.
     */
    public void doMiniGameEven(String name, JSONObject param) {
        try {
            if (param == null) {
                param = new JSONObject();
            }
            param.put(StringHelper.translate(""), name);
            doStatistics(StringHelper.translate(""), param);
        } catch (JSONException ex){
            ex.printStackTrace();
        }
    }

    public void doAdLoadErrorStatistic(int adType, String adProductId, String reason, String message){
        try {
            JSONObject params = new JSONObject();
            params.put(StringHelper.translate(""),adType);
            params.put(StringHelper.translate(""), adProductId);
            params.put(StringHelper.translate(""), reason);
            if (!TextUtils.isEmpty(message)) {
                params.put(StringHelper.translate(""), message);
            }
            doStatistics(StringHelper.translate(""), params);
        } catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Only JSONException is caught, so a null adRequest or user service throws to the caller.
     */
    public void doAdRequestStatistic(int adType, SceneAdRequest adRequest, String reason, String message, long loadStartTime, Map<String, Object> extras) {
        try {
            JSONObject params = new JSONObject();
            params.put(StringHelper.translate(""), adType);
            params.put(StringHelper.translate(""), adRequest.getAdProductId());
            params.put(StringHelper.translate(""), reason);
            // In org.json, putting a null value removes the key, so a null message or city is left
            // out rather than sent as null.
            params.put(StringHelper.translate(""), message);

            params.put(StringHelper.translate(""), adRequest.getActivityEntrance());
            params.put(StringHelper.translate(""), adRequest.getActivitySource());

            IUserService userService = ModuleService.getService(IUserService.class);
            WxUserLoginResult user = userService.getWxUserInfo();
            String city = user != null? user.getCurrentCity() : null;
            params.put(StringHelper.translate(""), city);
            // A start time of zero or less is treated as unset and left out.
            if (loadStartTime > 0) {
                params.put(StringHelper.translate(""), loadStartTime);
            }
            if (extras != null) {
                // Extras are copied last, so an extra with the same key replaces a field set
                // above.
                for (Map.Entry<String, Object> entry : extras.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    params.put(key, value);
                }
            }
            doStatistics(StringHelper.translate(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void doPlayMiniGameEven(String name, JSONObject param) {
        try {
            if (param == null) {
                param = new JSONObject();
            }
            param.put(StringHelper.translate(""), name);
            doStatistics(StringHelper.translate(""), param);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void uploadStatisticsToCSJ(String sn, @NonNull String productId, @NonNull UROIAdEnum.Operate operate,
                                       @NonNull String unionType, @Nullable Double price, @Nullable String code) {
        IModuleSceneAdService sceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        // Nothing is reported until the scene-ad service says the reporting SDK has been
        // initialised.
        if (!sceneAdService.hasCsjUroiSdkInit()) {
            return;
        }
        // unionType is compared with three fixed strings in turn to pick the network enum, falling
        // back to other. The ad-show flag is true only for the show operation.
        UroiEvent.Builder builder = (new UroiEvent.Builder())
                .setProductId(productId)
                .setOperate(operate)
                .setAdn(StringHelper.translate("").equals(unionType) ? UROIAdEnum.ADN.bytedance_pangle : StringHelper.translate("").equals(unionType) ? UROIAdEnum.ADN.gdt : StringHelper.translate("").equals(unionType) ? UROIAdEnum.ADN.baidu : UROIAdEnum.ADN.other)
                .setAdShow(operate == UROIAdEnum.Operate.ad_show)
                .setSn(sn)
                .setSdkVersion(String.valueOf(sceneAdService.getSDKVersionCode()));
        if (!TextUtils.isEmpty(code)) {
            // The code is sent only as an MD5 hash, and only when it is non-empty.
            builder.setCodeMd5(Md5Utils.MD5Encode(code));
        }

        // Union type and price are set only for clicks and shows. A non-zero price such as 1.5
        // gives the waterfall target type with price "1.5"; a null price or 0.0 gives the
        // unknown-price type and no price.
        if (operate == UROIAdEnum.Operate.ad_click || operate == UROIAdEnum.Operate.ad_show) {
            if (price != null && price != 0.0d) {
                builder.setUnionType(UROIAdEnum.UnionType.waterfall_target);
                builder.setPrice(String.valueOf(price));
            } else {
                builder.setUnionType(UROIAdEnum.UnionType.unknown_price);
            }
        }
        UroiEvent event = builder.build();
        UroiReporter.report(event);
    }

    /**
     * 由调用者自行处理广告请求是否合理
     */
    public void doAdClickStatistics(SceneAdRequest adRequest, String adProductId, String unionType, int clickLvl, @Nullable Map<String, Object> priceState) {
        // This and the ad methods below forward to the AdStatisticController for the application
        // context; the overloads with ext pass the extra fields along.
        AdStatisticController.getInstance(context).adClicked(adRequest, adProductId, unionType, clickLvl, priceState);
    }

    public void doAdClickStatistics(SceneAdRequest adRequest, String adProductId, String unionType, int clickLvl, @Nullable Map<String, Object> priceState, Map<String, Object> ext) {
        AdStatisticController.getInstance(context).adClicked(adRequest, adProductId, unionType, clickLvl, priceState, ext);
    }


    public void doAdShowStatistics(SceneAdRequest adRequest, String adProductId, String unionType, int usedTime, @Nullable Map<String, Object> priceState) {
        AdStatisticController.getInstance(context).adShowed(adRequest, adProductId, unionType, usedTime, priceState);
    }

    public void doAdShowStatistics(SceneAdRequest adRequest, String adProductId, String unionType, int usedTime, @Nullable Map<String, Object> priceState, Map<String, Object> ext) {
        AdStatisticController.getInstance(context).adShowed(adRequest, adProductId, unionType, usedTime, priceState, ext);
    }

    public void doAdErrorStat(int adType, String posId, String adProductId, String unionType, String errorMsg) {
        // The controller takes its arguments in a different order: errorMsg comes before
        // adProductId and unionType.
        AdStatisticController.getInstance(context).adErrorStat(adType, posId, errorMsg, adProductId, unionType);
    }

    public void doAdVideoStatistics(String sceneProductId, String vendor, String vid, int watchTime, @Nullable Map<String, Object> ext) {
        AdStatisticController.getInstance(context).adVideo(sceneProductId, vendor, vid, watchTime, ext);
    }
}
