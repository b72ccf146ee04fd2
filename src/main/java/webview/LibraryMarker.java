package webview;

import android.webkit.WebSettings;
import android.webkit.WebView;

/** Applies the settings the app's JS pages need to a web view: scripts, DOM storage, wide viewport. */
public class LibraryMarker {

    public static void apply(WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
