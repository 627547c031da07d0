/*
 * Every request goes through the base controller's builder. upload wraps the event name and params
 * in one JSON body, and its short form adds listeners that log success and hand failures to
 * StatCacheManager. requestUrl sends a GET to an address exactly as given and only logs the
 * result.
 */
package com.telmeno.core.statistics;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.statistics.cache.StatCacheManager;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringHelper;

/**
 * Sends statistic events to the statistics server. An event that could not be sent is kept by
 * {@link StatCacheManager}, which hands it back on its next flush.
 */
public class StatUploader extends BaseNetController {

    private static final String TAG = "StatUploader";

    public StatUploader(Context context) {
        super(context);
    }

    public void upload(final String eventName, final JSONObject params) {
        // Success is only logged; on failure the event is kept for a later flush.
        upload(eventName, params, response -> LogUtils.logd(TAG, "sent " + eventName),
                error -> {
                    LogUtils.logw(TAG, "not sent, kept: " + eventName + " " + error.getMessage());
                    StatCacheManager.getInstance(mContext).record(eventName, params);
                });
    }

    public void upload(String eventName, JSONObject params, Response.Listener<JSONObject> listener,
                       Response.ErrorListener errorListener) {
        // The body holds the name and params under the cache's key names; with org.json, putting
        // null params removes that key, so the body then has the name alone.
        JSONObject json = new JSONObject();
        try {
            json.put(IStatisticsConstant.CACHE_KEY.EVENT_NAME, eventName);
            json.put(IStatisticsConstant.CACHE_KEY.PARAMS, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBuilder().Url(getUrl(StringHelper.translate("")))
                .Json(json)
                .Success(listener)
                .Fail(errorListener)
                .build()
                .request();
    }

    /** Calls a tracking address of an ad network. */
    public void requestUrl(final String url) {
        // No body and no cache: a failed tracking call is only logged and never retried.
        requestBuilder().Url(url)
                .Method(Request.Method.GET)
                .Success(response -> LogUtils.logd(TAG, "called " + url))
                .Fail(error -> LogUtils.logw(TAG, "not called: " + url + " " + error.getMessage()))
                .build()
                .request();
    }

    @Override
    protected String getFunName() {
        return StringHelper.translate("");
    }
}
