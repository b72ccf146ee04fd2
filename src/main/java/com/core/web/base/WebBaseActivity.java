package com.core.web.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.browser.params.WebPageParams;

/**
 * An activity that shows one web page in a WebView. The page comes in the intent's extras, either as
 * a web address or as the JSON form of WebPageParams (what WebLauncher.startWebView puts there).
 */
public abstract class WebBaseActivity extends AppCompatActivity {

    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        addJsInterfaces();
        String url = readPage(savedInstanceState != null ? savedInstanceState : getIntent().getExtras());
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /** The page's web view. */
    public WebView getWebViewInstance() {
        return webView;
    }

    /** Adds the page's JavaScript bridges (none here); called once the web view exists, before the page loads. */
    public void addJsInterfaces() {
    }

    /** The page address among the extras; sets the title when the extras carry page params with one. */
    protected String readPage(Bundle extras) {
        if (extras == null) {
            return null;
        }
        String url = null;
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (!(value instanceof String)) {
                continue;
            }
            String text = (String) value;
            if (isAddress(text)) {
                url = text;
                continue;
            }
            WebPageParams params = text.startsWith("{") ? WebPageParams.fromJson(text) : null;
            if (params != null) {
                if (!TextUtils.isEmpty(params.getTitle())) {
                    setTitle(params.getTitle());
                }
                if (url == null && isAddress(params.getUrl())) {
                    url = params.getUrl();
                }
            }
        }
        return url;
    }

    private static boolean isAddress(String text) {
        return text != null && (text.startsWith("http://") || text.startsWith("https://") || text.startsWith("file://"));
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
