/*
 * Builds a one-field JSON body holding the token and POSTs it through the base controller's
 * request builder. The server's JSON answer or the error goes straight to the caller's listeners,
 * and nothing is kept here.
 */
package com.telmeno.core.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringHelper;

/** Asks the server for the black-package list that goes with the device's token. */
public class BlackPkgNetController extends BaseNetController {

    private static final String blackPkgPath = StringHelper.translate("");

    public BlackPkgNetController(Context context) {
        super(context);
    }

    public void request(String token, Response.Listener<JSONObject> successListener,
                        Response.ErrorListener errorListener) {
        // The body has one key, and the token is its value; a null token still leaves a JSONObject
        // with no entry for that key.
        JSONObject json = new JSONObject();
        try {
            json.put(StringHelper.translate(""), token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This request sets POST explicitly; the URL is the base controller's address for the
        // black-package path.
        requestBuilder()
                .Url(getUrl(blackPkgPath))
                .Json(json)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }

    @Override
    protected String getFunName() {
        return StringHelper.translate("");
    }
}
