/*
 * Web page activity that attaches a soft keyboard resizer and fixes text zoom at 100 unless an
 * options flag turns this off. It registers a WebJsBridge object as a script interface and lets
 * callers run script text on the loaded page. The resizer attached in onCreate is detached in
 * onDestroy before the base teardown.
 */
package com.quararo.home.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import app.auth3.StringFogDecryptor;
import app.bridge4.WebJsBridge;
import app.happiness.AdConfig;
import app.ui9.SoftKeyboardResizer;
import com.core.web.base.WebBaseActivity;
import com.welvanix.ejusowu.LoginManager;

import webview.LibraryMarker;

/**
 * 描述: 注入JS接口的网页Activity
 */
public class JsWebActivity extends WebBaseActivity {

    private SoftKeyboardResizer keyboardResizer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyboardResizer = SoftKeyboardResizer.attach(this);
        WebView wv = getWebViewInstance();
        if (wv != null) {
            AdConfig opt = LoginManager.getInstance().getOptions();
            // Zoom is set to 100 when there are no options, no extras, or the flag is true or
            // absent, since it defaults to true. Only an explicit false leaves the WebView's own
            // zoom.
            if (opt == null || opt.getExtras() == null || opt.getExtras().optBoolean(StringFogDecryptor.decrypt(new byte[]{}, new byte[]{}), true)) {
                wv.getSettings().setTextZoom(100);
            }
            // LibraryMarker is applied only when a WebView instance exists.
            LibraryMarker.apply(wv);
        }
    }

    @Override
    public void onDestroy() {
        if (keyboardResizer != null) keyboardResizer.detach();
        super.onDestroy();
    }

    @Override
    public void addJsInterfaces() {
        // The base interfaces are added first; the bridge is then added on top under its own name.
        super.addJsInterfaces();
        getWebViewInstance().addJavascriptInterface(new WebJsBridge(this), StringFogDecryptor.decrypt(new byte[]{}, new byte[]{}));
    }

    public void runJavascript(final String action) {
        // An empty or null action, or no WebView, returns without posting anything.
        if (TextUtils.isEmpty(action)) return;
        final WebView wv = getWebViewInstance();
        if (wv == null) return;
        // Posting to the WebView runs the evaluation on its own thread. Any exception is caught
        // and dropped, so a failing script doesn't reach the caller.
        wv.post(() -> {
            try {
                StringFogDecryptor.decrypt(new byte[]{}, new byte[]{});
                final String call = StringFogDecryptor.decrypt(new byte[]{}, new byte[]{}) + wv.getUrl() + StringFogDecryptor.decrypt(new byte[]{}, new byte[]{}) + action;
                // Only the action text is evaluated, with no callback for its result.
                wv.evaluateJavascript(action, null);
            } catch (Exception ignore) {
            }
        });
    }
}
