// Stand-in for Tencent X5/TBS WebViewClient: the stand-in WebView calls it from the system WebView's client.
package com.tencent.smtt.sdk;

public class WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
