/*
 * Builds and sends a Volley request from values gathered by a fluent builder. A subclass supplies
 * a builder whose build() calls the protected constructor, which copies every builder field.
 * request() then builds a signed header string, chooses the body, asks the subclass's
 * createRequest for the Volley request and adds it to the queue. The subclass alone decides how
 * the header, the body and the listeners are used.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.DefaultRetryPolicy;
import com.telmeno.core.base.utils.TimeCompat;
import com.telmeno.core.encode.EncodeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringHelper;

/**
 * T is the concrete request type, so build() can return it; U is the response type handed to the
 * success listener.
 */
public abstract class AbstractNetRequest<T extends AbstractNetRequest<T, U>, U> {
    protected static final String TAG = StringHelper.translate("");
    protected JSONObject mRequestData;
    protected Response.Listener<U> mListener;
    protected Response.ErrorListener mErrorListener;
    @NonNull
    protected String mRequestUrl;
    protected Context mContext;
    protected JSONArray mRequestArray;
    protected DefaultRetryPolicy mDefaultRetryPolicy;
    protected RequestQueue mRequestQueue;
    protected int mMethod;
    /**
     * Stays 0 unless the builder's SuccessCode was called.
     */
    protected int mSuccessCode;

    protected AbstractNetRequest(AbstractNetRequestBuilder<T, U> builder) {
        mRequestData = builder.mRequestData;
        mRequestArray = builder.mRequestArray;
        mRequestUrl = builder.mRequestUrl;
        mListener = builder.mListener;
        mErrorListener = builder.mErrorListener;
        mContext = builder.mContext;
        mDefaultRetryPolicy = builder.mDefaultRetryPolicy;
        mRequestQueue = builder.mRequestQueue;
        mMethod = builder.mMethod;
        mSuccessCode = builder.mSuccessCode;
    }

    /**
     * A JSONException from header or body building is only printed, so nothing is queued and
     * neither listener is called. mRequestQueue must be non-null or add throws.
     */
    public final void request() {
        try {
            String header = transformHearer(false);
            JSONObject requestData = transformJson();
            Request<?> request = createRequest(header, requestData);
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts from the shared header JSON for the context and adds the current time. The header,
     * time included, is signed with MD5 when secure is true and with SHA-256 otherwise. The
     * signature is stored as another field, and the header is passed to SecureVerifier before it
     * is serialized. The time goes in before signing so the signature covers it; request() always
     * passes false, so SHA-256 is used there.
     */
    protected String transformHearer(boolean secure) throws JSONException {
        JSONObject headerJson = NetSeverUtils.getPheadJson(mContext);
        long time2Service = TimeCompat.currentTimeMillis();
        headerJson.put(StringHelper.translate(""), time2Service);
        String toByte = secure ? EncodeUtils.md5Sign(headerJson) : EncodeUtils.sha256Sign(headerJson);
        headerJson.put(StringHelper.translate(""), toByte);
        SecureVerifier.SecureVerifyAdHead(headerJson);
        return headerJson.toString();
    }

    protected JSONObject transformJson() {
        JSONObject requestData = null;
        // A non-empty array wins over the object. For example, an array of length 0 falls back to
        // mRequestData, which may itself be null.
        if (mRequestArray != null && mRequestArray.length() > 0) {
            requestData = NetSeverUtils.getParamJsonArray(mRequestArray);
        } else {
            requestData = NetSeverUtils.getParamJsonObject(mRequestData);
        }
        return requestData;
    }

    /**
     * Receives the serialized header and the chosen body; the returned request is queued as-is.
     */
    protected abstract Request<?> createRequest(String header, JSONObject requestData);

    public static abstract class AbstractNetRequestBuilder<T extends AbstractNetRequest<T, U>, U> {
        protected JSONObject mRequestData;
        protected Response.Listener<U> mListener;
        protected Response.ErrorListener mErrorListener;
        protected String mRequestUrl;
        protected Context mContext;
        protected JSONArray mRequestArray;
        protected DefaultRetryPolicy mDefaultRetryPolicy;
        protected RequestQueue mRequestQueue;
        /**
         * Defaults to POST when Method is never called.
         */
        protected int mMethod = Request.Method.POST;
        protected int mSuccessCode;

        protected AbstractNetRequestBuilder(Context context, RequestQueue requestQueue) {
            mContext = context;
            mRequestQueue = requestQueue;
        }

        public abstract T build();

        public AbstractNetRequestBuilder<T, U> Method(int method) {
            mMethod = method;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> Url(String url) {
            mRequestUrl = url;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> Json(JSONObject json) {
            mRequestData = json;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> JsonArray(JSONArray jsonArray) {
            mRequestArray = jsonArray;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> Success(Response.Listener<U> listener) {
            mListener = listener;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> SuccessCode(int code) {
            mSuccessCode = code;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> Fail(Response.ErrorListener errorListener) {
            mErrorListener = errorListener;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> retryPolicy(DefaultRetryPolicy retryPolicy) {
            mDefaultRetryPolicy = retryPolicy;
            return this;
        }

    }

}
