/*
 * Sends the position id as a one-field JSON body through the base controller's builder, and hands
 * the JSON answer or the error to the caller's listeners. AdWorkerExt.load is the caller, and it
 * parses the answer into a PositionConfigBean.
 */
package com.telmeno.core.ext;

import android.content.Context;

import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringHelper;

/** Asks the ad server for the config of one ad position: the ad sources to try and their order. */
class PositionConfigNetController extends BaseNetController {

    PositionConfigNetController(Context context) {
        super(context);
    }

    void requestPositionConfig(String adPosition, Response.Listener<JSONObject> successListener,
                               Response.ErrorListener errorListener) {
        JSONObject json = new JSONObject();
        try {
            // A failed put only prints a stack trace, so the request can go out without the id.
            json.put("positionId", adPosition);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBuilder().Url(getUrl(StringHelper.translate("")))
                .Json(json)
                .Success(successListener)
                .Fail(errorListener)
                .build()
                .request();
    }

    @Override
    protected String getFunName() {
        return StringHelper.translate("");
    }
}
