/*
 * Sends one POST request whose JSON body holds the token and the type, to the path from
 * StringHelper.translate, through BaseNetController's request builder. The outcome is only logged
 * under DeviceIdManager's tag; nothing is returned or retried.
 */
package com.telmeno.core;

import android.content.Context;

import com.android.volley.Request;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringHelper;

/** Reports to the server the device token that the fingerprint SDK gave, and how it was got. */
public class EventReportController extends BaseNetController {

    private static final String eventPath = StringHelper.translate("");

    public EventReportController(Context context) {
        super(context);
    }

    public void reportEvent(String token, int type) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringHelper.translate(""), token);
            json.put(StringHelper.translate(""), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBuilder()
                .Url(getUrl(eventPath))
                .Json(json)
                .Success(response -> LogUtils.logi(DeviceIdManager.logTag, response.toString()))
                .Fail(error -> LogUtils.logw(DeviceIdManager.logTag, error.getMessage()))
                .Method(Request.Method.POST)
                .build()
                .request();
    }

    @Override
    protected String getFunName() {
        return StringHelper.translate("");
    }
}
