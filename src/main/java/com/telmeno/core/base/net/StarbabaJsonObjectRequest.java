/*
 * A Volley JsonObjectRequest that sends a caller-supplied header payload as a single header and
 * passes response bytes through FileUtil.getUnZipString before JSON parsing. It unwraps a server
 * envelope: when the envelope's code equals the success code, only a nested object reaches the
 * listener. Otherwise an error carrying the code and message goes to the error listener.
 */
package com.telmeno.core.base.net;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telmeno.core.base.utils.FileUtil;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringHelper;

public class StarbabaJsonObjectRequest extends JsonObjectRequest {

    /**
     * Envelope codes; this class only uses STATUS_SUCCESS, as the default success code.
     */
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_SERVER_HANDLE_ERROR = -1;
    public static final int STATUS_BUSINESS_HANDLE_ERROR = -2;
    public static final int STATUS_OVERDUE = -3;
    public static final int STATUS_REGISTER = -4;

    private int successCode = STATUS_SUCCESS;

    private String headerPayload;

    public StarbabaJsonObjectRequest(int method, String url,
                                     JSONObject jsonRequest, String headerPayload,
                                     final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Delegates with a success code of 0.
        this(method, url, jsonRequest, headerPayload, listener, errorListener,
                STATUS_SUCCESS);
    }

    @Override
    public byte[] getBody() {
        return super.getBody();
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
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Any failure, whether in unzipping or in building the JSONObject, becomes a
            // ParseError, and deliverResponse is not reached.
            String jsonString = FileUtil.getUnZipString(response.data);
            return Response.success(new JSONObject(
                    jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    public StarbabaJsonObjectRequest(int method, String url, JSONObject jsonRequest, String headerPayload,
                                     final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                     int successCode) {
        super(method, url, jsonRequest,
                listener, errorListener);
        this.headerPayload = headerPayload;
        // Removes the translated key when headerPayload is JSON containing it. A parse failure is
        // logged and the payload is kept as given.
        try {
            JSONObject jsonObject = new JSONObject(headerPayload);
            if (jsonObject.has(StringHelper.translate(""))) {
                jsonObject.remove(StringHelper.translate(""));
                this.headerPayload = jsonObject.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.successCode = successCode;
    }


    @Override
    protected void deliverResponse(JSONObject response) {
        LogUtils.logi(StringHelper.translate(""), StringHelper.translate("") + response);
        try {
            // A missing code field reads as 0, which matches the default success code. For
            // example, a reply with no code but a nested object is treated as a success.
            int code = response.optInt(StringHelper.translate(""));
            if (code == successCode) {
                // optJSONObject returns null when the nested field is absent or not an object, so
                // the listener can receive null.
                super.deliverResponse(response.optJSONObject(StringHelper.translate("")));
            } else {
                String message = response.optString(StringHelper.translate(""));
                StarbabaServerError error = new StarbabaServerError();
                error.setErrorCode(code);
                error.setMessage(message);
                deliverError(error);
            }
        } catch (Exception e) {
            if (LogUtils.isLogEnable()) {
                e.printStackTrace();
            }
            // Exceptions are reported as a ParseError carrying the original stack trace.
            ParseError error = new ParseError(e);
            error.setStackTrace(e.getStackTrace());
            deliverError(error);
        }
    }

    @Override
    public String getBodyContentType() {
        return StringHelper.translate("");
    }

}
