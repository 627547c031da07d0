/*
 * Sends a signed JSON request through one shared OkHttp client and reports the outcome through
 * Volley listener types on the UI thread. request builds a header object, adds a timestamp and a
 * signature, and sends the result as a single header. When a request map is given, it also wraps,
 * encodes and POSTs it as the body. The callback decodes the reply and splits it by an error code
 * into success or server error. Null bodies and exceptions become ParseError, and each delivered
 * outcome is logged before its listener runs.
 */
package com.telmeno.core.base.net.okhttp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;
import com.telmeno.core.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringHelper;

public class OkhttpNetRequest {

    protected static final String TAG = StringHelper.translate("");
    /**
     * Created lazily by newOkHttpClient and reused by every later request; guarded by that
     * method's class lock.
     */
    private static OkHttpClient client;

    public static void request(Context context, String url, JSONObject reqMap, Listener<JSONObject> responseListener, ErrorListener errorListener) {
        JSONObject pheadMap = NetSeverUtils.getPheadJson(context);
        try {
            // The timestamp is added before signing, so the signature covers it. The signature is
            // put in afterwards under its own key, so it is not part of what was signed.
            pheadMap.put(StringHelper.translate(""), System.currentTimeMillis());
            String sign = EncodeUtils.sha256Sign(pheadMap);
            pheadMap.put(StringHelper.translate(""), sign);
        } catch (JSONException e) {
        }

        // Captured once, so the header text that is sent is also what the log helpers print.
        String pheadStr = pheadMap.toString();

        Headers.Builder headBuilder = new Headers.Builder();
        // addUnsafeNonAscii accepts non-ASCII characters in the value, which Headers.Builder.add
        // would reject.
        headBuilder.addUnsafeNonAscii(StringHelper.translate(""), pheadStr);
        Request.Builder builder = new Request.Builder().url(url).headers(headBuilder.build());
        // Without reqMap the builder keeps its default GET. With it, the map is nested under one
        // key of a wrapper object, encoded by EncodeUtils.encodeData and sent as a POST body.
        if (reqMap != null) {
            JSONObject bodyJSON = new JSONObject();
            try {
                bodyJSON.put(StringHelper.translate(""), reqMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String bodyStr = bodyJSON.toString();
            String encodeBody = EncodeUtils.encodeData(bodyStr);
            RequestBody requestBody = RequestBody.create(MediaType.parse(StringHelper.translate("")), encodeBody);
            builder.post(requestBody);
        }
        Request request = builder.build();
        // enqueue runs the callbacks on OkHttp's worker threads, so each outcome is posted to the
        // UI thread before any listener is called.
        newOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // With a null errorListener, failures are neither delivered nor logged, because
                // logging happens inside the notify helpers.
                if (errorListener != null) {
                    ThreadUtils.runInUIThread(() -> notifyFailure(call, pheadStr, reqMap, e, errorListener));
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        // string() reads and closes the body, so it can be consumed only once.
                        String body = responseBody.string();
                        body = EncodeUtils.decodeData(body);
                        JSONObject bodyJSON = new JSONObject(body);
                        // optInt yields 0 when the code field is missing or not numeric, so such
                        // replies are treated as success.
                        int errCode = bodyJSON.optInt(StringHelper.translate(""));
                        if (errCode == 0) {

                            if (responseListener != null) {
                                ThreadUtils.runInUIThread(() -> notifySuccess(call, pheadStr, reqMap, bodyJSON, responseListener));
                            }
                        } else {
                            // A non-zero code becomes a server error object carrying the code and
                            // the message. optString gives an empty string when the message is
                            // missing.
                            String errMsg = bodyJSON.optString(StringHelper.translate(""));
                            StarbabaServerError serverError = new StarbabaServerError();
                            serverError.setErrorCode(errCode);
                            serverError.setMessage(errMsg);

                            if (errorListener != null) {
                                ThreadUtils.runInUIThread(() -> notifyServerError(call, pheadStr, reqMap, bodyJSON, errorListener, serverError));
                            }
                        }
                    } else {
                        //响应体为空
                        NullPointerException nullException = new NullPointerException(StringHelper.translate(""));
                        // The inner exception's stack is copied onto the ParseError so listeners
                        // see where the empty body was found.
                        VolleyError parseError = new ParseError(nullException);
                        parseError.setStackTrace(nullException.getStackTrace());

                        if (errorListener != null) {
                            ThreadUtils.runInUIThread(() -> notifyNullBody(call, pheadStr, reqMap, nullException, errorListener, parseError));
                        }
                    }
                } catch (Exception e) {
                    if (LogUtils.isLogEnable()) {
                        e.printStackTrace();
                    }
                    //json解析错误
                    VolleyError parseError = new ParseError(e);
                    // Any exception from reading, decoding or parsing the body ends up here and is
                    // reported as ParseError.
                    parseError.setStackTrace(e.getStackTrace());
                    if (errorListener != null) {
                        ThreadUtils.runInUIThread(() -> notifyRuntimeFailure(call, pheadStr, reqMap, e, errorListener, parseError));
                    }
                }
            }

            private void notifyFailure(Call call, String pheadStr, JSONObject reqMap, IOException e, ErrorListener errorListener) {
                logError(call, pheadStr, reqMap, e);
                // Only the IOException's message is passed on; the exception itself is not
                // attached as a cause.
                errorListener.onErrorResponse(new VolleyError(e.getMessage()));
            }

            private void notifyRuntimeFailure(Call call, String pheadStr, JSONObject reqMap, Exception e, ErrorListener errorListener, VolleyError parseError) {
                logError(call, pheadStr, reqMap, e);
                errorListener.onErrorResponse(parseError);
            }

            private void notifyNullBody(Call call, String pheadStr, JSONObject reqMap, NullPointerException nullException, ErrorListener errorListener, VolleyError parseError) {
                logError(call, pheadStr, reqMap, nullException);
                errorListener.onErrorResponse(parseError);

            }

            private void notifyServerError(Call call, String pheadStr, JSONObject reqMap, JSONObject bodyJSON, ErrorListener errorListener, StarbabaServerError serverError) {
                // Goes through logSuccess, so the full reply body is logged even though the
                // listener receives an error.
                logSuccess(call, pheadStr, reqMap, bodyJSON);
                errorListener.onErrorResponse(serverError);
            }

            private void notifySuccess(Call call, String pheadStr, JSONObject reqMap, JSONObject bodyJSON, Listener<JSONObject> responseListener) {
                logSuccess(call, pheadStr, reqMap, bodyJSON);
                // The listener gets only the object nested under one key of the reply, or null
                // when that key is absent or not an object.
                responseListener.onResponse(bodyJSON.optJSONObject(StringHelper.translate("")));
            }

        });
    }

    private static void logSuccess(@NonNull Call call, String pheadStr, JSONObject reqMap, JSONObject bodyJSON) {
        // Nothing is logged unless LogUtils.isLogEnable is true. The lines show method, URL,
        // request map (empty text when null), header string and reply.
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(TAG, StringHelper.translate(""));
            LogUtils.logv(TAG, StringHelper.translate(""));
            Request req = call.request();
            LogUtils.logv(TAG, StringHelper.translate("") + req.method());
            LogUtils.logv(TAG, StringHelper.translate("") + req.url());
            LogUtils.logv(TAG, StringHelper.translate("") + (reqMap == null ? "" : reqMap.toString()));
            LogUtils.logv(TAG, StringHelper.translate("") + pheadStr);
            LogUtils.logv(TAG, StringHelper.translate("") + bodyJSON);
            LogUtils.logv(TAG, StringHelper.translate(""));
        }
    }

    private static void logError(@NonNull Call call, String pheadStr, JSONObject reqMap, Exception e) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(TAG, StringHelper.translate(""));
            LogUtils.logv(TAG, StringHelper.translate(""));
            Request req = call.request();
            LogUtils.logv(TAG, StringHelper.translate("") + req.method());
            LogUtils.logv(TAG, StringHelper.translate("") + req.url());
            LogUtils.logv(TAG, StringHelper.translate("") + (reqMap == null ? "" : reqMap.toString()));
            LogUtils.logv(TAG, StringHelper.translate("") + pheadStr);
            LogUtils.logv(TAG, StringHelper.translate("") + e.getMessage());
            LogUtils.logv(TAG, StringHelper.translate(""));
        }
    }


    public static synchronized OkHttpClient newOkHttpClient() {
        // On first use, sets a 30-second connect timeout, the event listener factory from
        // NetworkOkhttpListener, and retry on connection failure. Later calls return the same
        // client.
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(NetworkOkhttpListener.get())
                    .retryOnConnectionFailure(true);
            client = builder.build();
        }
        return client;
    }
}
