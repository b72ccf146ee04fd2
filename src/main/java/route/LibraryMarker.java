package route;

import android.webkit.WebSettings;
import android.webkit.WebView;

import org.json.JSONObject;

/** Small helpers the browser page runs on its web view. */
public class LibraryMarker {

    /** Secure context: no mixed (http in https) content; a non-empty user agent replaces the default one. */
    public static void notifyWebState(WebView webView, boolean secureContext, String userAgent) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setMixedContentMode(secureContext ? WebSettings.MIXED_CONTENT_NEVER_ALLOW
                : WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        if (userAgent != null && !userAgent.isEmpty()) {
            settings.setUserAgentString(userAgent);
        }
    }

    /** Calls the page's function named key with value as its string argument. */
    public static void evaluateJs(WebView webView, String key, String value) {
        if (webView == null || key == null || key.isEmpty()) {
            return;
        }
        String script = key + "(" + JSONObject.quote(value == null ? "" : value) + ")";
        webView.post(() -> webView.evaluateJavascript(script, null));
    }

    public static void reloadWebView(WebView webView) {
        if (webView != null) {
            webView.post(webView::reload);
        }
    }

    public static void enableJsBridge(WebView webView) {
        if (webView != null) {
            webView.post(() -> webView.getSettings().setJavaScriptEnabled(true));
        }
    }
}
