/*
 * Builds and sends signed JSON requests through a Volley RequestQueue. A caller gets a
 * NetRequestBuilder from requestBuilder(context), sets the URL, body, method, listeners and retry
 * policy, and calls build(), which copies every builder field into a NetRequest. request() or
 * requestOpen() then builds a header string (a timestamp plus a signature) and a body from the
 * array or object payload, and wraps both in a JSON object request with a retry policy that it
 * adds to the queue. The Volley callbacks log the exchange and then pass the result to the
 * caller's listeners, if any are set.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.encode.EncodeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringHelper;

public class NetRequest {
    protected JSONObject mRequestData;
    /**
     * transformJson() sends this instead of mRequestData only when it is non-null and has at least
     * one element, while createRequest logs it whenever it is non-null.
     */
    protected JSONArray mRequestArray;
    @NonNull
    protected String mRequestUrl;
    protected int mMethod;
    protected Response.Listener<JSONObject> mListener;
    protected Response.ErrorListener mErrorListener;
    protected int mSuccessCode;
    protected Context mContext;
    protected RequestQueue mRequestQueue;
    protected DefaultRetryPolicy mDefaultRetryPolicy;
    protected static final String TAG = StringHelper.translate("");

    /**
     * Copies the builder fields as they stand. Through build(), mRequestData is never null and
     * mRequestUrl is set, but a subclass calling this constructor directly gets neither check.
     */
    protected NetRequest(NetRequestBuilder builder) {
        this.mRequestData = builder.requestData;
        this.mRequestArray = builder.requestArray;
        this.mRequestUrl = builder.url;
        this.mListener = builder.listener;
        this.mErrorListener = builder.errorListener;
        this.mContext = builder.context;
        this.mDefaultRetryPolicy = builder.retryPolicy;
        this.mRequestQueue = builder.requestQueue;
        this.mMethod = builder.method;
        this.mSuccessCode = builder.successCode;
    }

    /**
     * Runs on Volley's error callback and logs the method, URL, body, the header string passed in
     * as postData, and the error message. It then forwards the error to mErrorListener, and with
     * no listener set the error is only logged.
     */
    private void deliverError(String postData,VolleyError volleyError) {
        LogUtils.logv(TAG, StringHelper.translate(""));
        LogUtils.logv(TAG, StringHelper.translate(""));
        LogUtils.logv(TAG, StringHelper.translate("") + mMethod);
        LogUtils.logv(TAG, StringHelper.translate("") + mRequestUrl);
        LogUtils.logv(TAG, StringHelper.translate("") + (mRequestData != null ? mRequestData.toString() : ""));
        LogUtils.logv(TAG, StringHelper.translate("") + postData);
        LogUtils.logv(TAG, StringHelper.translate("") + (volleyError != null ? volleyError.getMessage() : ""));
        LogUtils.logv(TAG, StringHelper.translate(""));
        if (mErrorListener != null)
            mErrorListener.onErrorResponse(volleyError);
    }

    /**
     * Mirrors deliverError for success: it logs the same request details plus the response, then
     * calls mListener if one is set.
     */
    private void deliverResponse(String postData,JSONObject response) {
        LogUtils.logv(TAG, StringHelper.translate(""));
        LogUtils.logv(TAG, StringHelper.translate(""));
        LogUtils.logv(TAG, StringHelper.translate("") + mMethod);
        LogUtils.logv(TAG, StringHelper.translate("") + mRequestUrl);
        LogUtils.logv(TAG, StringHelper.translate("") + (mRequestData != null ? mRequestData.toString() : ""));
        LogUtils.logv(TAG, StringHelper.translate("") + postData);
        LogUtils.logv(TAG, StringHelper.translate("") + (response != null ? response.toString() : ""));
        LogUtils.logv(TAG, StringHelper.translate(""));

        if (mListener != null)
            mListener.onResponse(response);
    }


    /**
     * The builder receives the context and the queue that NetWorker returns for it, so every
     * request built from here is added to that queue.
     */
    public static NetRequestBuilder requestBuilder(Context context) {
        return NetRequestBuilder.create(context, NetWorker.getRequestQueue(context));
    }


    /**
     * header is both the request's header argument and the postData value that the two callbacks
     * log, so each logged response shows the header it was sent with.
     */
    protected Request<?> createRequest(final String header,final JSONObject json) {
        Request<JSONObject> request = new StarbabaJsonObjectRequest(mMethod, mRequestUrl, json, header,
                response -> NetRequest.this.deliverResponse(header, response)
                , volleyError -> NetRequest.this.deliverError(header, volleyError),mSuccessCode);
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        }else {
            // With no caller policy, the request gets a 30 s initial timeout, one retry and a
            // multiplier of 1, so the retry's timeout grows by 30000 × 1 to 60000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    30000, //30s
                    1, 1f));
        }
        LogUtils.logv(TAG, StringHelper.translate(""));
        LogUtils.logv(TAG, StringHelper.translate(""));
        LogUtils.logv(TAG, StringHelper.translate("") + mMethod);
        LogUtils.logv(TAG, StringHelper.translate("") + mRequestUrl);
        if (mRequestArray != null)
            LogUtils.logv(TAG, StringHelper.translate("") + mRequestArray.toString());
        else
            LogUtils.logv(TAG, StringHelper.translate("") + (mRequestData != null ? mRequestData.toString() : ""));
        LogUtils.logv(TAG, StringHelper.translate("") + header);
        LogUtils.logv(TAG, StringHelper.translate(""));
        return request;
    }

    /**
     * Signs the header with sha256Sign (open = false). If building the header throws
     * JSONException, the stack trace is printed and nothing is queued, so neither listener is ever
     * called.
     */
    public final void request() {
        try {

            Request<?> request = createRequest(transformHearer(false),transformJson());
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same as request(), except the header is signed with md5Sign.
     */
    public final void requestOpen() {
        try {

            Request<?> request = createRequest(transformHearer(true),transformJson());
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected String transformHearer(boolean open) throws JSONException {

        JSONObject object = NetSeverUtils.getPheadJson(mContext);
        long reqTime=System.currentTimeMillis();
        // The timestamp is put before signing, so the object passed to the sign method already
        // contains it, and each call stamps a fresh time.
        object.put(StringHelper.translate(""), reqTime);
        String encData = open? EncodeUtils.md5Sign(object):EncodeUtils.sha256Sign(object);
        // The signature is stored only after it is computed, so it is not part of its own signed
        // input.
        object.put(StringHelper.translate(""), encData);
        // Runs last, after the signature is in place, on the same object that is serialized below.
        SecureVerifier.SecureVerifyAdHead(object);
        return object.toString();
    }

    protected JSONObject transformJson() {
        // For example, an array with two items goes through getParamJsonArray, while a null or
        // empty array falls back to mRequestData via getParamJsonObject.
        return mRequestArray != null && mRequestArray.length() > 0 ? NetSeverUtils.getParamJsonArray(mRequestArray) : NetSeverUtils.getParamJsonObject(mRequestData);
    }

    public static class NetRequestBuilder {
        private String url;
        private Response.Listener<JSONObject> listener;
        private Response.ErrorListener errorListener;
        private Context context;
        private JSONObject requestData;
        private JSONArray requestArray;
        private DefaultRetryPolicy retryPolicy;
        private RequestQueue requestQueue;
        /**
         * Defaults to POST and a success code of 0 unless Method() or SuccessCode() is called.
         */
        private int method = Request.Method.POST;
        private int successCode = 0;

        private NetRequestBuilder(Context context) {
            this.context = context;
        }

        /**
         * This is the only way to get a builder, and the queue is set here with no public setter.
         */
        static NetRequestBuilder create(Context context, RequestQueue requestQueue) {
            NetRequestBuilder builder = new NetRequestBuilder(context);
            builder.requestQueue = requestQueue;
            return builder;
        }

        public NetRequestBuilder Fail(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public NetRequestBuilder Json(JSONObject json) {
            requestData = json;
            return this;
        }

        public NetRequestBuilder JsonArray(JSONArray jsonarray) {
            requestArray = jsonarray;
            return this;
        }

        public NetRequestBuilder Method(int method) {
            this.method = method;
            return this;
        }

        public NetRequestBuilder Success(Response.Listener<JSONObject> listener) {
            this.listener = listener;
            return this;
        }
        public NetRequestBuilder SuccessCode(int successCode) {
            this.successCode = successCode;
            return this;
        }

        public NetRequestBuilder retryPolicy(DefaultRetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public NetRequestBuilder Url(String url) {
            this.url = url;
            return this;
        }


        public NetRequest build() {
            // An unset body becomes an empty JSONObject, so transformJson has an object to fall
            // back on, and a missing URL throws IllegalArgumentException before any NetRequest
            // exists.
            if (requestData == null) requestData = new JSONObject();
            if (url == null) throw new IllegalArgumentException(StringHelper.translate(""));
            return new NetRequest(this);
        }
    }
}
