/*
 * Holds the context, web view and container that a web-facing bridge object works with; the view
 * and container are held only through weak references, so the bridge does not keep them alive by
 * itself. Subclasses read them through the two getters, which return null once the referent has
 * been collected or after destroy.
 */
package com.telmeno.core.base.common;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

import unnamed.StringHelper;

public class BaseWebInterface {
    private static final String TAG = StringHelper.translate("");
    protected Context mContext;
    protected WeakReference<WebView> webViewReference;
    protected WeakReference<IBaseWebViewContainer> containerReference;
    protected boolean isDestory = false;

    public BaseWebInterface(Context context, WebView webView, IBaseWebViewContainer activity) {
        this.mContext = context;
        this.webViewReference = new WeakReference<WebView>(webView);
        this.containerReference = new WeakReference<IBaseWebViewContainer>(activity);
    }

    /**
     * Sets the destroyed flag and drops all three references, so both getters return null
     * afterwards; a second call does nothing more because each reference is null-checked before
     * clearing.
     */
    public void destroy() {
        isDestory = true;
        if (webViewReference != null) {
            webViewReference.clear();
            webViewReference = null;
        }
        if(containerReference != null){
            containerReference.clear();
            containerReference = null;
        }
        this.mContext = null;
    }

    protected IBaseWebViewContainer getContainer() {
        IBaseWebViewContainer container = null;
        if (containerReference != null) {
            container = containerReference.get();
        }
        return container;
    }

    protected WebView getWebView() {
        WebView webView = null;
        if (webViewReference != null) {
            webView = webViewReference.get();
        }
        return webView;
    }

}
