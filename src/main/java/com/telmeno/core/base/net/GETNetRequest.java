/*
 * Sends a plain-text GET through the shared queue and passes the response string or the error to
 * the caller's listeners, logging the request details first when logging is enabled.
 * requestBuilder gets the queue from NetWorker and returns a builder whose build() rejects a null
 * URL. The header string is captured by both callbacks for logging, and the requestData argument
 * is not used by the request.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONObject;

import unnamed.StringHelper;

public final class GETNetRequest extends AbstractNetRequest<GETNetRequest, String> {
    protected GETNetRequest(AbstractNetRequestBuilder<GETNetRequest, String> builder) {
        super(builder);
    }

    @Override
    protected Request<?> createRequest(String header, JSONObject requestData) {
        // The lambdas capture header so that each callback can log it with the request it belongs
        // to.
        Response.Listener<String> listener = response -> deliverResponse(header, response);
        Response.ErrorListener errorListener = error -> deliverError(header, error);
        // The method is always GET, whatever mMethod holds; mMethod only appears in the log lines.
        return new StringRequest(Request.Method.GET, mRequestUrl, listener, errorListener);
    }

    /**
     * Logs the method, URL, request JSON, header and error message, printing a null request body
     * or error as empty. It then forwards the same error object to mErrorListener; with no
     * listener the error is dropped after logging.
     */
    private void deliverError(String header, VolleyError error) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate(""));
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate(""));
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate("") + mMethod);
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate("") + mRequestUrl);
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate("") + (mRequestData != null ? mRequestData.toString() : ""));
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate("") + header);
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate("") + (error != null ? error.getMessage() : ""));
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate(""));
        }

        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }

    }

    /**
     * Logs the same details with the response text, a null response shown as empty, then passes
     * the unchanged string to mListener if one is set.
     */
    private void deliverResponse(String header, String response) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate(""));
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate(""));
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate("") + mMethod);
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate("") + mRequestUrl);
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate("") + (mRequestData != null ? mRequestData.toString() : ""));
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate("") + header);
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate("") + (response != null ? response : ""));
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate(""));
        }

        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    /**
     * Each call looks up the queue from NetWorker for the given context, so every request built
     * this way shares whatever queue it returns.
     */
    public static AbstractNetRequestBuilder<GETNetRequest, String> requestBuilder(Context context) {
        return new GETNetBuilder(context, NetWorker.getRequestQueue(context));
    }

    private static class GETNetBuilder extends AbstractNetRequestBuilder<GETNetRequest, String> {

        protected GETNetBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public GETNetRequest build() {
            // Only null is rejected; an empty URL passes this check.
            if (mRequestUrl == null) {
                throw new IllegalArgumentException(StringHelper.translate(""));
            }
            return new GETNetRequest(this);
        }
    }
}
