package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Stand-in for DSBridge's web view: a plain WebView; a native object's {@code @JavascriptInterface} methods reach
 * the page through the WebView's own bridge, under the object's namespace.
 */
public class DWebView extends WebView {

    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addJavascriptObject(Object object, String namespace) {
        // Registered as a plain WebView interface, while DSBridge sends namespaced calls through
        // its own bridge.
        addJavascriptInterface(object, namespace);
    }
}
