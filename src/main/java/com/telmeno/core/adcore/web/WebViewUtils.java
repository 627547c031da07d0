/*
 * Runs a script inside a DWebView.
 */
package com.telmeno.core.adcore.web;

import wendu.dsbridge.DWebView;

public class WebViewUtils {

    /** Runs the script in the page: the web view loads it as a script URL. */
    public static void loadJavascript(DWebView webView, String javascript) {
        // The string must carry the javascript: scheme, because loadUrl takes it as it is.
        webView.loadUrl(javascript);
    }
}
