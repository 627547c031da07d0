/*
 * Subclasses supply the function name. URLs are built from host, function name and path through
 * NetSeverUtils, and requests start from a builder bound to the application context.
 */
package com.telmeno.core.base.net;

import android.content.Context;

/**
 * Base of the SDK's request controllers: a controller names its server function, and builds its
 * signed requests through {@link #requestBuilder()}.
 */
public abstract class BaseNetController {

    protected Context mContext;

    protected BaseNetController(Context context) {
        // Keeps the application context rather than the one passed in, so a controller held by a
        // pending request does not keep an Activity alive.
        mContext = context.getApplicationContext();
    }

    protected abstract String getFunName();

    protected String getHost() {
        return NetSeverUtils.getBaseHost();
    }

    protected String getUrl(String path) {
        return getUrl(getFunName(), path);
    }

    protected String getUrl(String funName, String path) {
        return NetSeverUtils.getUrl(getHost(), funName, path);
    }

    /**
     * Uses the commerce-new host directly, so overriding getHost changes getUrl but not this URL.
     */
    protected String getNewUrl(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), path);
    }

    protected NetRequest.NetRequestBuilder requestBuilder() {
        return NetRequest.requestBuilder(mContext);
    }
}
