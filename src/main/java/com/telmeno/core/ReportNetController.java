/*
 * Builds JSON bodies for three endpoints and sends them through the request builder inherited from
 * BaseNetController, passing the caller's listeners straight through. Each URL comes from getUrl
 * with its own path segment. An exception while building or sending is logged and swallowed, and
 * then the caller gets no callback.
 */
package com.telmeno.core;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONObject;

import unnamed.StringHelper;

public class ReportNetController extends BaseNetController {
    /**
     * Taken from the runtime class, so a subclass logs under its own simple name.
     */
    private final String tag = getClass().getSimpleName();


    public ReportNetController(Context context) {
        super(context);
    }

    /**
     * Sends a POST with id and order; duration is added only when positive, so 0 or a negative
     * value omits the field.
     */
    public void reportEvent(int id, int duration, String order, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        final String url = getUrl(StringHelper.translate(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringHelper.translate(""), id);
            if (duration > 0) {
                jsonObject.put(StringHelper.translate(""), duration);
            }
            jsonObject.put(StringHelper.translate(""), order);
            requestBuilder().Url(url)
                    .Json(jsonObject)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }
    }

    /**
     * Sends a GET with an empty JSON object as the body argument; the listeners receive the
     * response.
     */
    public void requestConfig(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        final String url = getUrl(StringHelper.translate(""));
        try {
            JSONObject jsonObject = new JSONObject();
            requestBuilder().Url(url)
                    .Json(jsonObject)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.GET)
                    .build()
                    .request();
        } catch (Exception e) {
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }
    }

    /**
     * Overrides the base class hook with a fixed value.
     */
    @Override
    protected String getFunName() {
        return StringHelper.translate("");
    }

    /**
     * Sends a PUT with id, conversion_rate and order all present, even a zero rate, unlike the
     * duration in reportEvent.
     */
    public void reportOrder(int id, int conversion_rate, String order, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        final String url = getUrl(StringHelper.translate(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringHelper.translate(""), id);
            jsonObject.put(StringHelper.translate(""), conversion_rate);
            jsonObject.put(StringHelper.translate(""), order);
            requestBuilder().Url(url)
                    .Json(jsonObject)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.PUT)
                    .build()
                    .request();
        } catch (Exception e) {
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }
    }
}
