/*
 * Shows a web captcha page in a square WebView dialog and returns its outcome through a static
 * callback. start stores the callback and launches the activity with a maximum number of attempts.
 * onCreate sizes the root view, configures the WebView and its request interceptor, registers a
 * bridge handler and reports an event. It then converts the configured captcha URL on a background
 * task and loads it on the main thread, with a 5-second timeout that shows a refresh view unless
 * the page calls onPageLoaded. Results from the page are posted to the main thread, where success
 * finishes at once and failures are counted up to maxAttempts.
 */
package com.app.ui.captcha;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.ads3.JsBridgeInvoker;
import app.ads2.AdSdkManager;
import app.http.UrlPolicy;
import app.info.DeviceInfo;
import app.ui5.DisplayUtils;

import com.app.config.AdConfigBean;
import com.app.res.R;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

import web.WebResourceInterceptor;

import intercept.ResourceInterceptor;

import codec.StringDecoder;

import app.bridge.JsCallback;

import app.task.TaskRunner;

public class CaptchaActivity extends AppCompatActivity {

    public interface CaptchaCallback {
        void onResult(boolean success, String ticket);
    }

    private static final String EXTRA_MAX_ATTEMPTS = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Used when the caller does not give a limit or the intent lacks the extra.
     */
    private static final int DEFAULT_MAX_ATTEMPTS = 3;

    /**
     * Static, so each call to start replaces the callback of any earlier launch.
     */
    private static CaptchaCallback callback;

    private WebView webView;
    private View refreshContainer;
    private app.ads7.JsBridge jsBridge;

    /**
     * Counts failures reported by the page; it is never reset while this instance lives.
     */
    private int attemptCount;
    private int maxAttempts;
    /**
     * Set on each load, and used by the nested bridge to limit doGet and doPost to this host.
     */
    private String captchaHost;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Serves both request interception in the WebViewClient and the URL conversion in
     * prepareAndLoad.
     */
    private final ResourceInterceptor api = new WebResourceInterceptor();

    // Shows the refresh view if the page has not reported itself loaded in time.
    private final Runnable timeoutRunnable = () -> showRefreshView();

    private void loadCaptcha(String url) {
        // The host is recorded before loading so that bridge calls made during the load can match
        // it.
        captchaHost = Uri.parse(url).getHost();
        webView.loadUrl(url);
        // The timeout is removed by cancelTimeout when the page reports it has loaded.
        handler.postDelayed(timeoutRunnable, 5000);
    }

    private void onRefreshClick(View v) {
        refresh();
    }

    private void showRefreshView() {
        if (refreshContainer != null) {
            refreshContainer.setVisibility(View.VISIBLE);
        }
    }

    // ========== 公开静态方法 ==========
    public static void startWithDefaults(Context start, CaptchaCallback cb) {
        start(start, DEFAULT_MAX_ATTEMPTS, cb);
    }

    public static void start(Context start, int maxAttempts, CaptchaCallback cb) {
        // A null context returns without storing the callback or starting anything.
        if (start == null) {
            return;
        }
        callback = cb;
        Intent intent = new Intent(start, CaptchaActivity.class);
        intent.putExtra(EXTRA_MAX_ATTEMPTS, maxAttempts);
        // A context that is not an Activity has no task of its own, so the launch needs NEW_TASK.
        if (!(start instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        start.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations make closing immediate, to match the NO_ANIMATION flag used on launch.
        overridePendingTransition(0, 0);
    }

    private void resizeContainer() {
        ViewGroup root = findViewById(R.id.root);
        // The root becomes a square of the screen width minus 60dp, e.g. 1080px at density 3 gives
        // 900 x 900px.
        int width = DisplayUtils.getScreenWidth(this) - DisplayUtils.dpToPx(this, 60.0F);
        ViewGroup.LayoutParams lp = root.getLayoutParams();
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        lp.width = width;
        lp.height = width;
        root.setLayoutParams(lp);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_captch_dialog);

        resizeContainer();

        Intent intent = getIntent();
        if (intent != null) {
            // With no intent, maxAttempts stays 0, so the first reported failure (count 1 >= 0)
            // ends the captcha.
            maxAttempts = intent.getIntExtra(EXTRA_MAX_ATTEMPTS, DEFAULT_MAX_ATTEMPTS);
        }
        refreshContainer = findViewById(R.id.refresh_container);
        refreshContainer.setOnClickListener(view -> onRefreshClick(view));
        webView = findViewById(R.id.web_view);
        jsBridge = new app.ads7.JsBridge(this, webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webSettings.setBlockNetworkImage(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            @Nullable
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The interceptor gets first pick of each request; a null answer falls back to
                // default WebView loading.
                WebResourceResponse resp = getApi(CaptchaActivity.this).shouldInterceptRequest(view, request);
                if (resp != null) {
                    return resp;
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded inside this same WebView instead of leaving the app.
                view.loadUrl(url);
                return true;
            }
        });

        jsBridge.addInterceptor(StringDecoder.decode(new byte[]{}, new byte[]{}),
                (params, callback) -> onVerifyRequest(params, callback));

        reportEvent();

        // When no captcha URL is configured, the caller is told success with a null ticket and the
        // screen closes.
        if (!tryLoadCaptchaUrl()) {
            notifyResult(true, null);
            finish();
        }
    }

    private void reportEvent() {
        JSONObject ext = new JSONObject();
        String event = StringDecoder.decode(new byte[]{}, new byte[]{});
        DeviceInfo.sendEvent(event, ext);
    }

    private boolean tryLoadCaptchaUrl() {
        AdConfigBean.AdConfigModel config = AdSdkManager.getInstance().getAdConfig();
        if (config != null) {
            String captchaUrl = config.getCaptchaUrl();
            if (!TextUtils.isEmpty(captchaUrl) && webView != null) {
                // Returns true as soon as the task is queued, before the page actually loads.
                TaskRunner.execute(() -> prepareAndLoad(captchaUrl));
                return true;
            }
        }
        return false;
    }

    private void refresh() {
        // The timeout is posted again here, so a refresh that stalls brings the refresh view back
        // after 5 seconds.
        tryLoadCaptchaUrl();
        if (refreshContainer != null) {
            refreshContainer.setVisibility(View.GONE);
        }
        handler.postDelayed(timeoutRunnable, 5000);
    }

    private void prepareAndLoad(String url) {
        // The conversion runs on the background task, and the load is posted back because WebView
        // must be used on the main thread.
        String resolved = api.transformUrl(url);
        handler.post(() -> loadCaptcha(resolved));
    }

    private void onVerifyRequest(Map params, JsCallback callback) throws Throwable {
        // The call goes to a fresh nested JsBridge; when it cannot be handled, the exception
        // signals the failure to the bridge that called this.
        if (!JsBridgeInvoker.invokeMethod(new JsBridge(this), params, callback)) {
            throw new IllegalArgumentException();
        }
    }

    private void reportResult(boolean success, String ticket) {
        JSONObject ext = new JSONObject();
        try {
            // JSON errors are swallowed, so the event is still sent with whatever fields were
            // added.
            ext.put(StringDecoder.decode(new byte[]{}, new byte[]{}), success);
            ext.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ticket);
        } catch (Throwable ignored) {}
        String event = StringDecoder.decode(new byte[]{}, new byte[]{});
        DeviceInfo.sendEvent(event, ext);
    }

    /**
     * Methods the page's JavaScript can call; a weak reference keeps the bridge from holding the
     * activity alive after it closes.
     */
    public static class JsBridge {
        private final WeakReference<CaptchaActivity> activityRef;

        public JsBridge(CaptchaActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @JavascriptInterface
        public void onPageLoaded() {
            // Once the activity has been collected, calls from the page do nothing.
            CaptchaActivity act = activityRef.get();
            if (act != null) {
                act.cancelTimeout();
            }
        }

        // The bridge's requests stay on the captcha page's own host.
        private boolean isCaptchaHost(String url) {
            CaptchaActivity act = activityRef.get();
            return act != null && act.captchaHost != null && act.captchaHost.equals(Uri.parse(url).getHost());
        }

        @JavascriptInterface
        public String doGet(String url) {
            if (!isCaptchaHost(url)) {
                return null;
            }
            // The request runs on the bridge's calling thread, and the response body is returned
            // straight to the page.
            return UrlPolicy.getClient().get(url, null);
        }

        @JavascriptInterface
        public String doPost(String url, String params) {
            if (!isCaptchaHost(url)) {
                return null;
            }
            return UrlPolicy.getClient().post(url, params);
        }

        @JavascriptInterface
        public void notifyCaptchaResult(Boolean success, String ticket) {
            CaptchaActivity act = activityRef.get();
            if (act != null) {
                act.notifyResult(success, ticket);
            }
        }
    }

    public void notifyResult(boolean success, String ticket) {
        // Bridge calls arrive off the main thread, so handling is posted to the main handler
        // before touching views or finishing.
        handler.post(() -> handleResult(success, ticket));
    }

    private void handleResult(boolean success, String ticket) {
        if (success) {
            reportResult(true, ticket);
            if (callback != null) {
                callback.onResult(true, ticket);
            }
            finish();
        } else {
            onAttemptFailed();
        }
    }

    private void onAttemptFailed() {
        attemptCount++;
        // With maxAttempts 3, the first two failures leave the page open for a retry, and the
        // third reports failure and closes.
        if (attemptCount >= maxAttempts) {
            reportResult(false, null);
            if (callback != null) {
                callback.onResult(false, null);
            }
            finish();
        }
    }

    public void cancelTimeout() {
        if (refreshContainer != null) {
            refreshContainer.setVisibility(View.GONE);
        }
        // Removes any pending timeout so the refresh view cannot reappear after a successful load.
        handler.removeCallbacks(timeoutRunnable);
    }

    // Back presses are ignored so the captcha cannot be dismissed.
    @Override
    public void onBackPressed() {
    }

    /**
     * Static accessor that lets the anonymous WebViewClient reach this instance's interceptor.
     */
    public static ResourceInterceptor getApi(CaptchaActivity activity) {
        return activity.api;
    }
}
