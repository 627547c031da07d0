/*
 * Sends four POST requests to paths under a shared host and function name. Each is built with the
 * inherited request builder and uses the caller's success and failure listeners. login and
 * queryUserInfo send no body, report sends one JSON object with four fields, and batchReport sends
 * an array of two-field objects, one per map entry. getNewUrl joins the host, getFunName and the
 * path for every call.
 */
package com.telmeno.core;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetSeverUtils;

import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringHelper;

public class WxLoginApi extends BaseNetController {

    private static final String reportPath = StringHelper.translate("");
    private static final String queryPath = StringHelper.translate("");
    private static final String fetchPath = StringHelper.translate("");
    private static final String batchPath = StringHelper.translate("");

    /**
     * The constructor is protected, so only this package or subclasses can create instances.
     */
    protected WxLoginApi(Context context) {
        super(context);
    }

    public void login(Response.Listener<JSONObject> successListener,
                      Response.ErrorListener failListener) {
        requestBuilder()
                .Url(getNewUrl(fetchPath))
                .Json(null)
                .Success(successListener)
                .Fail(failListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }

    public void report(String iconUrl, String userName, String openId, String unionId,
                       Response.Listener<JSONObject> successListener,
                       Response.ErrorListener failListener) {
        // A failing put is only printed, and the request is still sent with the fields already
        // added.
        JSONObject json = new JSONObject();
        try {
            json.put(StringHelper.translate(""), iconUrl);
            json.put(StringHelper.translate(""), userName);
            json.put(StringHelper.translate(""), openId);
            json.put(StringHelper.translate(""), unionId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requestBuilder()
                .Url(getNewUrl(reportPath))
                .Json(json)
                .Success(successListener)
                .Fail(failListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }

    /**
     * infoMap must be non-null; an empty map sends an empty array. Each entry becomes its own
     * object, with the key and value under two fixed names, in the map's iteration order.
     */
    public void batchReport(Map<String, String> infoMap,
                            Response.Listener<JSONObject> successListener,
                            Response.ErrorListener failListener) {
        JSONArray array = new JSONArray();
        Set<Map.Entry<String, String>> sets = infoMap.entrySet();
        for (Map.Entry<String, String> entry : sets) {
            JSONObject jsonobj = new JSONObject();
            try {
                jsonobj.put(StringHelper.translate(""), entry.getKey());
                jsonobj.put(StringHelper.translate(""), entry.getValue());
            } catch (JSONException e) {
                // A failed put still adds the partly filled object, so the array keeps one element
                // per entry.
                e.printStackTrace();
            }
            array.put(jsonobj);
        }
        requestBuilder()
                .Url(getNewUrl(batchPath))
                .JsonArray(array)
                .Success(successListener)
                .Fail(failListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }

    public void queryUserInfo(Response.Listener<JSONObject> successListener,
                              Response.ErrorListener failListener) {
        requestBuilder()
                .Url(getNewUrl(queryPath))
                .Json(null)
                .Success(successListener)
                .Fail(failListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }

    @Override
    protected String getNewUrl(String path) {
        // All four requests depend on this override, so changing the host or function name here
        // moves every endpoint.
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), path);
    }

    @Override
    protected String getFunName() {
        return StringHelper.translate("");
    }
}
