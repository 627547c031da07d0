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
        Response.Listener<String> listener = response -> deliverResponse(header, response);
        Response.ErrorListener errorListener = error -> deliverError(header, error);
        // Volley GET
        return new StringRequest(0, mRequestUrl, listener, errorListener);
    }

    private void deliverError(String header, VolleyError error) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(StringHelper.decode(""), StringHelper.decode(""));
            LogUtils.logv(StringHelper.decode(""), StringHelper.decode(""));
            LogUtils.logv(StringHelper.decode(""), StringHelper.decode("") + mMethod);
            LogUtils.logv(StringHelper.decode(""), StringHelper.decode("") + mRequestUrl);
            LogUtils.logv(StringHelper.decode(""), StringHelper.decode("") + (mRequestData != null ? mRequestData.toString() : ""));
            LogUtils.logv(StringHelper.decode(""), StringHelper.decode("") + header);
            LogUtils.logv(StringHelper.decode(""), StringHelper.decode("") + (error != null ? error.getMessage() : ""));
            LogUtils.logv(StringHelper.decode(""), StringHelper.decode(""));
        }

        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }

    }

    private void deliverResponse(String header, String response) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(StringHelper.decode(""), StringHelper.decode(""));
            LogUtils.logv(StringHelper.decode(""), StringHelper.decode(""));
            LogUtils.logv(StringHelper.decode(""), StringHelper.decode("") + mMethod);
            LogUtils.logv(StringHelper.decode(""), StringHelper.decode("") + mRequestUrl);
            LogUtils.logv(StringHelper.decode(""), StringHelper.decode("") + (mRequestData != null ? mRequestData.toString() : ""));
            LogUtils.logv(StringHelper.decode(""), StringHelper.decode("") + header);
            LogUtils.logv(StringHelper.decode(""), StringHelper.decode("") + (response != null ? response : ""));
            LogUtils.logv(StringHelper.decode(""), StringHelper.decode(""));
        }

        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    public static AbstractNetRequestBuilder<GETNetRequest, String> requestBuilder(Context context) {
        return new GETNetBuilder(context, NetWorker.getRequestQueue(context));
    }

    private static class GETNetBuilder extends AbstractNetRequestBuilder<GETNetRequest, String> {

        protected GETNetBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public GETNetRequest build() {
            if (mRequestUrl == null) {
                throw new IllegalArgumentException(StringHelper.decode(""));
            }
            return new GETNetRequest(this);
        }
    }
}
