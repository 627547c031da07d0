/*
 * Extends StarbabaJsonObjectRequest by running the body through FileUtil.getGZIPBytes and adding
 * one translated header on top of the parent's headers. Response parsing and envelope checking are
 * inherited unchanged.
 */
package com.telmeno.core.base.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.telmeno.core.base.utils.FileUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.StringHelper;

/**
 * @Des 在StarbabaJsonObjectRequest的基础上对body进行gzip压缩
 */
public class StarbabaJsonObjectGzipRequest extends StarbabaJsonObjectRequest {
    public StarbabaJsonObjectGzipRequest(int method, String url, JSONObject jsonRequest, String headerPayload, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, headerPayload, listener, errorListener);
    }
    @Override
    public byte[] getBody() {
        // Compresses whatever bytes the parent produces, so body changes made in the parent are
        // compressed too.
        return FileUtil.getGZIPBytes(super.getBody());
    }
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Copies into a new HashMap so put works even when the parent returns Volley's default
        // empty, unmodifiable map. The extra header is added to either the header payload map or
        // the defaults.
        Map<String, String> headers = new HashMap<>(super.getHeaders());
        headers.put(StringHelper.translate(""),StringHelper.translate(""));
        return headers;
    }

    public StarbabaJsonObjectGzipRequest(int method, String url, JSONObject jsonRequest, String headerPayload, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int successCode) {
        super(method, url, jsonRequest, headerPayload, listener, errorListener, successCode);
    }
}
