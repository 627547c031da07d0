/*
 * Implements AbstractNetRequest for a JSON request whose body is encoded with EncodeUtils and
 * whose response is decoded before parsing. createRequest wraps the caller's listeners with
 * logging and builds a SecurityJsonObjectRequest. That request sends headerPayload as a single
 * header and checks a code field in the decoded reply against the success code. It then passes on
 * either a chosen string field, parsed into a JSONObject, or an error. requestBuilder ties every
 * request to NetWorker's shared queue, and build supplies an empty body and requires a URL.
 */
package com.telmeno.core.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.encode.EncodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringHelper;

public final class SecurityNetRequest extends AbstractNetRequest<SecurityNetRequest, JSONObject> {

    protected SecurityNetRequest(AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> builder) {
        super(builder);
        // Set after super(builder), so createRequest always passes 0 to the request.
        mSuccessCode = SecurityJsonObjectRequest.STATUS_SUCCESS;
    }

    /**
     * Logs the request context and the error only when logging is enabled, then forwards the error
     * to mErrorListener if one was set.
     */
    private void deliverErrorResponse(String headerPayload, VolleyError error) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate(""));
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate(""));
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate("") + mMethod);
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate("") + mRequestUrl);
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate("") + (mRequestData != null ? mRequestData.toString() : ""));
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate("") + headerPayload);
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate("") + (error != null ? error.getMessage() : ""));
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate(""));
        }
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }

    /**
     * Logs the same request context with the parsed result, then hands the result to mListener if
     * one was set.
     */
    private void deliverSuccessResponse(String headerPayload, JSONObject result) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate(""));
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate(""));
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate("") + mMethod);
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate("") + mRequestUrl);
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate("") + (mRequestData != null ? mRequestData.toString() : ""));
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate("") + headerPayload);
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate("") + (result != null ? result.toString() : ""));
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate(""));
        }
        if (mListener != null) {
            mListener.onResponse(result);
        }
    }

    @Override
    protected Request<?> createRequest(String headerPayload, JSONObject requestData) {
        // Both lambdas capture headerPayload so the logs show the header that was actually sent.
        Response.Listener<JSONObject> listener = result -> deliverSuccessResponse(headerPayload, result);
        Response.ErrorListener errorListener = error -> deliverErrorResponse(headerPayload, error);

        Request<?> request = new SecurityJsonObjectRequest(mMethod, mRequestUrl,
                requestData, headerPayload, listener, errorListener, mSuccessCode);

        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            // Default policy: 30000 ms timeout, one retry, backoff multiplier 1. That allows at
            // most two attempts, and the second uses 30000 + 30000 × 1 = 60000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1f));
        }
        
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate(""));
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate(""));
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate("") + mMethod);
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate("") + mRequestUrl);
            // Logs mRequestArray when set, otherwise mRequestData; the request body itself is
            // always requestData.
            if (null != mRequestArray) {
                LogUtils.logv(StringHelper.translate(""), StringHelper.translate("") + mRequestArray.toString());
            } else {
                LogUtils.logv(StringHelper.translate(""), StringHelper.translate("") + (mRequestData != null ? mRequestData.toString() : ""));
            }
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate("") + headerPayload);
            LogUtils.logv(StringHelper.translate(""), StringHelper.translate(""));
        }
        return request;
    }

    public static AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> requestBuilder(Context context) {
        // Every builder targets the one lazily created queue from NetWorker.getRequestQueue.
        return new SecurityBuilder(context, NetWorker.getRequestQueue(context));
    }

    /**
     * Typed on String because the encoded body and the decoded reply are strings; conversion to
     * JSONObject happens in deliverParsedResponse.
     */
    private static class SecurityJsonObjectRequest extends JsonRequest<String> {

        public static final int STATUS_SUCCESS = 0;
        private int successCode = STATUS_SUCCESS;
        private String headerPayload;

        /**
         * A reply that is not valid JSON goes to errorListener as a VolleyError. When listener is
         * null, the reply is dropped.
         */
        private static void deliverParsedResponse(final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                                  String responseData) {
            if (listener != null) {
                try {
                    JSONObject jsonObject = new JSONObject(responseData);
                    listener.onResponse(jsonObject);
                } catch (JSONException e) {
                    errorListener.onErrorResponse(new VolleyError(e));
                }
            }
        }

        public SecurityJsonObjectRequest(int method, String url, JSONObject requestData,
                                         String headerPayload,
                                         final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                         int code) {
            // The body is EncodeUtils.encodeData of the JSON text, so requestData must not be
            // null; build substitutes an empty object.
            super(method, url, EncodeUtils.encodeData(requestData.toString()),
                    (String response) -> deliverParsedResponse(listener, errorListener, response),
                    errorListener);
            if (LogUtils.isLogEnable()) {
                LogUtils.logv(StringHelper.translate(""), StringHelper.translate("") + EncodeUtils.encodeData(requestData.toString()));
            }
            this.successCode = code;

            this.headerPayload = headerPayload;
            // If headerPayload is JSON containing the translated key, that key is removed and the
            // payload re-serialized. A payload that is not JSON is kept unchanged.
            try {
                JSONObject jsonObject = new JSONObject(headerPayload);
                if (jsonObject.has(StringHelper.translate(""))) {
                    jsonObject.remove(StringHelper.translate(""));
                    this.headerPayload = jsonObject.toString();
                }
            } catch (JSONException e) {
            }
        }

        @Override
        public String getBodyContentType() {
            return StringHelper.translate("");
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // A non-empty payload replaces all default headers with this single entry.
            if (!TextUtils.isEmpty(headerPayload)) {
                HashMap<String, String> headerItem = new HashMap<>();
                headerItem.put(StringHelper.translate(""), headerPayload);
                return headerItem;
            } else {
                return super.getHeaders();
            }
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            try {
                // The raw bytes become a string in the platform default charset before decoding.
                // Any decode failure becomes a ParseError, and deliverResponse is skipped.
                String jsonString = EncodeUtils.decodeData(
                        new String(response.data));
                return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(String response) {
            LogUtils.logi(StringHelper.translate(""), StringHelper.translate("") + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                // optInt returns 0 when the code field is missing, so with the default successCode
                // of 0 a reply without a code counts as success.
                int code = jsonObject.optInt(StringHelper.translate(""));
                if (code != successCode) {
                    String message = jsonObject.optString(StringHelper.translate(""));
                    // Any other code becomes a server error carrying that code and message, and
                    // the success listener is not called.
                    StarbabaServerError error = new StarbabaServerError();
                    error.setErrorCode(code);
                    error.setMessage(message);
                    deliverError(error);
                    return;
                } else {
                    String filedResult = StringHelper.translate("");
                    // When the data field equals filedResult, a fixed translated string is
                    // delivered instead. Otherwise the field's text goes through
                    // super.deliverResponse to deliverParsedResponse for JSON parsing.
                    if (jsonObject.optString(StringHelper.translate("")) == null ||
                            filedResult.equals(jsonObject.optString(StringHelper.translate("")))) {
                        super.deliverResponse(StringHelper.translate(""));
                        return;
                    } else {
                        super.deliverResponse(jsonObject.optString(StringHelper.translate("")));
                        return;
                    }
                }
            } catch (Exception e) {
                if (LogUtils.isLogEnable()) {
                    e.printStackTrace();
                }
                // Any exception while reading the reply is reported as a ParseError carrying the
                // original stack trace.
                ParseError error = new ParseError(e);
                error.setStackTrace(e.getStackTrace());
                deliverError(error);
            }
        }
    }

    private static class SecurityBuilder extends AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> {

        protected SecurityBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        @Override
        public SecurityNetRequest build() {
            if (mRequestData == null) {
                // An empty object keeps the request constructor's requestData.toString() call from
                // failing.
                mRequestData = new JSONObject();
            }
            if (mRequestUrl == null) {
                // A URL is required; without one, build throws IllegalArgumentException.
                throw new IllegalArgumentException(StringHelper.translate(""));
            }
            return new SecurityNetRequest(this);
        }
    }
}
