/*
 * Turns ad load errors and ad lifecycle events (show, click, install, video, download,
 * pre-download) into JSON events and uploads them. Load errors go through a StatUploader with
 * listeners that only log. Every lifecycle method funnels into report. report merges scene, ad,
 * price, request fields, caller extras, the user's city and the show/click counters. It then names
 * the event by type, flattens the nested params object and hands the result to the third-party
 * statistics uploader. One shared instance holds the application context that all of these calls
 * use.
 */
package com.telmeno.core.statistics.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.statistics.IStatisticsConstant;
import com.telmeno.core.statistics.StatUploader;
import com.telmeno.core.statistics.third_party.ThirdPartyFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringHelper;

/**
 * 
 * used to upload ad event.
 *
 */
public class AdStatisticController {
	public Context appContext;
	public StatUploader uploader;
	public static volatile AdStatisticController instance;

	/**
	 * Keeps the application context, not the passed one, both for this object and for the
	 * uploader.
	 */
	public AdStatisticController(Context context) {
		appContext = context.getApplicationContext();
		uploader = new StatUploader(context.getApplicationContext());
	}

	/**
	 * Double-checked locking: the volatile field makes sure at most one controller is built, and
	 * only the first caller's context is used.
	 */
	public static AdStatisticController getInstance(Context context) {
		if (instance == null) {
			synchronized (AdStatisticController.class) {
				if (instance == null) {
					instance = new AdStatisticController(context);
				}
			}
		}
		return instance;
	}

	/**
	 * ad error report
	 */
	public void adErrorStat(int adType, String adId, String errorMsg, String adSource,
							String platform) {

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				LogUtils.logd(null, StringHelper.translate(""));
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LogUtils.loge(null, StringHelper.translate("") + error.getMessage());
			}
		};
		// If a put throws, the exception is printed and upload still runs with the fields put so
		// far.
		JSONObject data = new JSONObject();
		try {
			data.put(IStatisticsConstant.PlatformType.AD_TYPE, adType);
			data.put(IStatisticsConstant.PlatformType.AD_PLACEMENT, adId);
			data.put(IStatisticsConstant.PROPERTIES_AD.RESULT_INFO, errorMsg);
			data.put(IStatisticsConstant.PlatformType.AD_SOURCE, adSource);
			data.put(IStatisticsConstant.PROPERTIES_AD.MEDIATION, platform);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		uploader.upload(IStatisticsConstant.EventName.AD_LOAD_ERROR, data, listener, errorListener);
	}

	/**
	 * ad showed report
	 */
	public void adShowed(SceneAdRequest request, String ad, String adId, int eCPM, Map<String, Object> extra) {
	    // The scene id comes from the request, and passing the request adds its entrance and
	    // source fields.
	    report(request.getSceneAdIdInt(), ad, adId, eCPM, IStatisticsConstant.AdStatisticType.SHOW, request, extra, null);
	}

	public void adShowed(SceneAdRequest request, String ad, String adId, int eCPM, Map<String, Object> extra, Map<String, Object> dataMap){
		report(request.getSceneAdIdInt(), ad, adId, eCPM, IStatisticsConstant.AdStatisticType.SHOW, request, extra, dataMap);
	}

	/**
	 * ad clicked report
	 */
	public void adClicked(SceneAdRequest request, String ad, String adId, int eCPM, Map<String, Object> extra) {
	    report(request.getSceneAdIdInt(), ad, adId, eCPM, IStatisticsConstant.AdStatisticType.CLICK, request, extra, null);
	}

	public void adClicked(SceneAdRequest request, String ad, String adId, int eCPM, Map<String, Object> extra, Map<String, Object> dataMap) {
		report(request.getSceneAdIdInt(), ad, adId, eCPM, IStatisticsConstant.AdStatisticType.CLICK, request, extra, dataMap);
	}

	/**
	 * ad install report
	 */
	public void adInstall(String iconAdId, String ad, String adId, int eCPM, Map<String, Object> extra) {
		// These callers pass no request, so their events carry no entrance or source fields.
		report(iconAdId, ad, adId, eCPM, IStatisticsConstant.AdStatisticType.INSTALL, null, extra, null);
	}

	/**
	 * ad video report
	 */
	public void adVideo(String iconAdId, String ad, String adId, int eCPM, Map<String, Object> extra) {
		report(iconAdId, ad, adId, eCPM, IStatisticsConstant.AdStatisticType.VIDEO, null, extra, null);
	}

	/**
	 * ad download report
	 */
	public void adDownload(String iconAdId, String ad, String adId, int eCPM, Map<String, Object> extra) {
		report(iconAdId, ad, adId, eCPM, IStatisticsConstant.AdStatisticType.DOWNLOAD, null, extra, null);
	}

	/**
	 * ad pre-download report
	 */
	public void adPreDownload(String iconAdId, String adId, int eCPM, Map<String, Object> extra) {
		report(iconAdId, StringHelper.translate(""), adId, eCPM, IStatisticsConstant.AdStatisticType.PRE_DOWNLOAD, null, extra, null);
	}
	
	public final void report(String scene, String ad, String adId, int eCPM, final int type, SceneAdRequest request, Map<String, Object> extra, Map<String, Object> dataMap) {
		// A scene that does not parse (null, empty or "abc") stays -1, while "12" becomes 12.
		int scene_int = -1;
		try {
			scene_int = Integer.parseInt(scene);
		} catch (Exception ex) {

		}
		JSONObject data = new JSONObject();
		try {
			data.put(StringHelper.translate(""), scene_int);
			data.put(StringHelper.translate(""), ad);
			data.put(StringHelper.translate(""), type);
			data.put(StringHelper.translate(""), adId);
			// A price of zero or less is sent as an empty string; 150 is sent as "150".
			data.put(StringHelper.translate(""), ((eCPM > 0 ? (String.valueOf(eCPM)) : "")));
			data.put(StringHelper.translate(""), (TextUtils.equals(ad, StringHelper.translate(""))?StringHelper.translate(""):StringHelper.translate("")));
			if (request != null){
			    data.put(StringHelper.translate(""), request.getActivityEntrance());
			    data.put(StringHelper.translate(""), request.getActivitySource());
			}
			
			// Extra entries are put after the fixed fields, so an extra key with the same name
			// overwrites that field.
			if(extra!=null) {
				Iterator<Map.Entry<String,Object>> iterator = extra.entrySet().iterator();
				while(iterator.hasNext()) {
					Map.Entry<String,Object> entry = iterator.next();
					data.put(entry.getKey(),entry.getValue());
				}
			}
			// A dataMap passed by the caller is changed in place, because the city entry is added
			// to it.
			if (dataMap == null){
			    dataMap = new HashMap<>();
			}
			IUserService userService = ModuleService.getService(IUserService.class);
			// The city stays null when there is no user service or no login info.
			WxUserLoginResult info = userService != null ? userService.getWxUserInfo() : null;
			String city = null;
			if (info != null){
				city = info.getCurrentCity();
			}
			dataMap.put(StringHelper.translate(""), city);
			JSONObject cityJson = new JSONObject(dataMap);
			data.put(StringHelper.translate(""),cityJson);
			ISdkConfigService configService = ModuleService.getService(ISdkConfigService.class);
			// Each counter is added only when it is positive.
			int adShows = configService.getAdShowTimes(appContext);
			if (adShows > 0){
			    data.put(StringHelper.translate(""), adShows);
			}
			int adClicks = configService.getAdClickTimes(appContext);
			if (adClicks > 0){
			    data.put(StringHelper.translate(""), adClicks);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// A type that matches no case leaves the name empty, so the event is dropped without an
		// upload.
		String eventName = "";
		switch (type) {
		case IStatisticsConstant.AdStatisticType.SHOW:
			eventName = StringHelper.translate("");
			break;
		case IStatisticsConstant.AdStatisticType.CLICK:
			eventName = StringHelper.translate("");
			break;
		case IStatisticsConstant.AdStatisticType.INSTALL:
			eventName = IStatisticsConstant.EventName_AD.INSTALL_SUCCESS;
			break;
		case IStatisticsConstant.AdStatisticType.VIDEO:
			eventName = StringHelper.translate("");
			break;
		case IStatisticsConstant.AdStatisticType.DOWNLOAD:
			eventName = StringHelper.translate("");
			break;
		case IStatisticsConstant.AdStatisticType.PRE_DOWNLOAD:
			eventName = StringHelper.translate("");
			break;
		}
		
		if(!TextUtils.isEmpty(eventName)) {
    		// flatten the nested params object into the top level before upload
    		JSONObject params=data.optJSONObject(StringHelper.translate(""));
    		if(params!=null) {
    			data.remove(StringHelper.translate(""));
    			try {
    				Iterator<String> keysItr = params.keys();
    				while(keysItr.hasNext()) {
    					String key = keysItr.next();
    					data.put(key, params.opt(key));
    				}
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
    		}
    		
    		// Lifecycle events go to the third-party statistics uploader, not to the StatUploader
    		// that adErrorStat uses.
    		ThirdPartyFactory.getStatistics().execUpload(appContext, eventName, data);
		}
	}
}
