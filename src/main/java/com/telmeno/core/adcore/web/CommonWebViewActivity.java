/*
 * Builds the page from its intent: the title, whether the action bar shows, and the URL to load.
 * The web view gets JavaScript and an ActionBarWebInterface under the actionBar namespace. When
 * the page calls setActionBarButtons, the parsed list is posted to the UI thread, and the activity
 * fills its button row through ActionBarController. onDestroy releases the controller, the
 * interface and the web view in that order.
 */
package com.telmeno.core.adcore.web;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.ActionBarController;
import com.telmeno.core.R;
import com.telmeno.core.adcore.web.actionbarbutton.data.ActionBarButtonList;
import com.telmeno.core.base.common.BaseWebInterface;
import com.telmeno.core.base.common.IBaseWebViewContainer;

import wendu.dsbridge.DWebView;

/**
 * The SDK's web page: shows the URL of the jump's extras ({@link IWebConsts.ParamsKey}) under an action bar with
 * the page's title; the page hands its action-bar buttons over its JS interface.
 */
public class CommonWebViewActivity extends Activity implements IBaseWebViewContainer {

    /** The namespace under which the page reaches {@link ActionBarWebInterface}. */
    public static final String JS_NAMESPACE = "actionBar";

    protected DWebView webView;
    private ActionBarController actionBarController;
    private ActionBarWebInterface webInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssdk_activity_common_webview);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra(IWebConsts.ParamsKey.TITLE));
        // When the extra is missing, the bar shows.
        boolean showToolbar = getIntent().getBooleanExtra(IWebConsts.ParamsKey.SHOW_TOOLBAR, true);
        findViewById(R.id.action_bar).setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        actionBarController = new ActionBarController(this);
        webView = findViewById(R.id.webview);
        // Without JavaScript, the page cannot reach the bridge object.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps navigation inside this web view instead of handing links to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webInterface = new ActionBarWebInterface(this, webView, this);
        // The object is registered before loadUrl, so it already exists when the page's scripts
        // first run.
        webView.addJavascriptObject(webInterface, JS_NAMESPACE);
        webView.loadUrl(getIntent().getStringExtra(IWebConsts.ParamsKey.URL));
    }

    @Override
    public void showActionBarButtons(ActionBarButtonList buttonList) {
        actionBarController.populate(buttonList, (LinearLayout) findViewById(R.id.action_bar_buttons), webView);
    }

    @Override
    protected void onDestroy() {
        actionBarController.release();
        // The interface is released before the web view it holds, and super.onDestroy runs last.
        webInterface.destroy();
        webView.destroy();
        super.onDestroy();
    }

    /** The page's JS interface: the page sets the action bar's buttons with a JSON button list. */
    public static class ActionBarWebInterface extends BaseWebInterface {

        public ActionBarWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
            super(context, webView, container);
        }

        @JavascriptInterface
        public void setActionBarButtons(String buttonListJson) {
            // Parsing runs on the bridge's calling thread, off the UI thread; malformed JSON
            // throws here, before anything is posted.
            ActionBarButtonList buttonList = JSON.parseObject(buttonListJson, ActionBarButtonList.class);
            WebView view = getWebView();
            if (view != null) {
                // Views may only be touched on the UI thread, so the list is posted to the web
                // view's queue.
                view.post(() -> {
                    IBaseWebViewContainer container = getContainer();
                    // A null container leaves the buttons as they were.
                    if (container != null) {
                        container.showActionBarButtons(buttonList);
                    }
                });
            }
        }
    }
}
