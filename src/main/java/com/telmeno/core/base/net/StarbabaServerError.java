/*
 * VolleyError subtype that carries the server's error code and message as settable fields.
 */
package com.telmeno.core.base.net;

import com.android.volley.VolleyError;

/** The server answered with a code other than the request's success code. */
public class StarbabaServerError extends VolleyError {

    /**
     * Left at 0 until setErrorCode is called.
     */
    private int errorCode;
    private String message;

    public StarbabaServerError() {
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Returns this class's own field rather than the superclass message, so it is null until
     * setMessage is called.
     */
    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
