/*
 * Shows one web page in a RefreshWebView under a toolbar that can be configured. onCreate reads
 * two strings, from the saved state when there is one and otherwise from the launching intent. The
 * config string is parsed with Gson into a QfqConfig that applyConfig uses to style the page. The
 * payload string is resolved by the resource interceptor in a TaskRunner task, and the resulting
 * URL is posted back to the WebView to load. The WebViewClient keeps the progress bar and error
 * view in step with page loads, keeps matching links inside, sends other links to outside apps and
 * records a header value that in-WebView navigations reuse.
 */
package com.selnobex.container.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.zalsaria.uma.molif.QfqConfig;
import com.meltafen.etubuxix.BaseActivity;
import com.quasanex.asixucumef.browser.RefreshWebView;
import com.sdk.res.R;

import java.util.HashMap;
import java.util.Map;

import app.device.DeviceUtils;

import app.task.TaskRunner;

import web.WebResourceInterceptor;

import intercept.ResourceInterceptor;

import decode.StringDecoder;

import app.ui3.StatusBarUtils;

/**
 * Web页面容器
 */
public class ExtWebActivity extends BaseActivity {

    /**
     * Its errorView is wired in initViews, and both error callbacks report failures to it through
     * onReceivedError.
     */
    private RefreshWebView webView;
    private ImageView backButton, closeButton, refreshButton;
    private TextView titleView;
    private RelativeLayout toolbar;
    /**
     * Kept as a field so anonymous listeners and client callbacks can reach the activity, where
     * `this` would mean the inner class.
     */
    private Context context = this;
    private ProgressBar progressBar;
    private String url, payload, referer; // url为配置信息的json，payload用于解析出要加载的url
    /**
     * Gets the first chance to answer every resource request, and also turns payload into the URL
     * to load.
     */
    private final ResourceInterceptor  resourceInterceptor = new WebResourceInterceptor();
    /**
     * Stays null when the config string is empty; applyConfig then changes nothing and the layout
     * defaults remain.
     */
    private QfqConfig webConfig;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 页面进入动效
        applyEnterTransition();
        // The layout must be inflated before initViews looks up views. The status bar colour set
        // here is a default that applyConfig may replace.
        setContentView(R.layout.activity_ext_web);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.colorSdkBg), 0);

        initViews();

        // 初始化数据
        if (savedInstanceState != null) {
            // Restored values take precedence over the intent so that a recreated activity
            // rebuilds the same page.
            url = savedInstanceState.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            payload = savedInstanceState.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            url = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            payload = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (!DeviceUtils.isEmpty(url))
            webConfig = new Gson().fromJson(url, QfqConfig.class);

        // Must come after initViews because it writes to the toolbar, title and buttons.
        applyConfig(webConfig);

        // Request payload url
        TaskRunner.execute(this::loadPayloadUrl);
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes both strings under the same keys onCreate reads, so recreation rebuilds the same
        // page.
        if (outState != null) {
            outState.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
            outState.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        }
    }

    private void initViews() {
        // 初始化views
        webView = findViewById(R.id.tbsWebview);
        backButton = findViewById(R.id.back_iv);
        closeButton = findViewById(R.id.close_iv);
        titleView = findViewById(R.id.title_tv);
        progressBar = findViewById(R.id.tbsProgress);
        refreshButton = findViewById(R.id.refresh_iv);
        toolbar = findViewById(R.id.toolbar_rl);
        // Assigned before the next line because the retry listener is reached through
        // webView.errorView.
        webView.errorView = findViewById(R.id.netErrorView);
        webView.errorView.reloadButton.setOnClickListener(createRetryListener());

        refreshButton.setOnClickListener(createRefreshListener());
        backButton.setOnClickListener(createBackListener());
        closeButton.setOnClickListener(createCloseListener());

        webView.setWebViewClient(new WebViewClient() {
            @Override public void onPageFinished(WebView webView, String url) {
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(webView, url);
            }

            // Each new load hides the error view, so a retry that succeeds clears the earlier
            // error.
            @Override public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                progressBar.setVisibility(View.VISIBLE);
                webView.errorView.setVisibility(View.GONE);
                super.onPageStarted(view, url, bitmap);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Passes the error code, description and failing URL to RefreshWebView for its own
                // handling.
                webView.onReceivedError(context, error.getErrorCode(), error.getDescription(), request.getUrl().toString());
            }

            // Returning true in both branches means the WebView never follows a link on its own;
            // this method decides every case.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 匹配的链接在当前WebView内加载
                if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // URLs starting with either decoded prefix load in this WebView. The header
                    // map gets the captured value only when one has been seen, otherwise it is
                    // sent empty.
                    Map<String, String> extraHeaders = new HashMap<>();
                    if (!TextUtils.isEmpty(referer)) {
                        extraHeaders.put(StringDecoder.decode(new byte[]{}, new byte[]{}), referer);
                        view.loadUrl(url, extraHeaders);
                    } else {
                        view.loadUrl(url, extraHeaders);
                    }
                    return true;
                }
                // 其余链接交给外部应用打开
                else {
                    // Any other URL is wrapped in an intent with a decoded action and is started
                    // only if some activity resolves it. If none does, the link is simply dropped.
                    Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        // NEW_TASK opens the outside app in its own task rather than on top of
                        // this activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(intent);
                    }
                    return true;
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Every request that carries the decoded header overwrites referer, so the most
                // recently seen value is the one later navigations send.
                Map<String, String> headers = request.getRequestHeaders();
                if (headers.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    referer = headers.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A non-null interceptor response is served as is. Otherwise the String overload,
                // which this class does not override, returns null and the WebView loads the
                // request normally.
                WebResourceResponse cacheResult = resourceInterceptor.shouldInterceptRequest(view, request);
                if (cacheResult != null)
                    return cacheResult;
                return shouldInterceptRequest(view, request.getUrl().toString());
            }
            @Override
            public void onReceivedError(WebView view, int i, String s, String s1) {
                super.onReceivedError(view, i, s, s1);
                webView.onReceivedError(context, i, s, s1);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100. onPageStarted and onPageFinished control
                // visibility, so this only moves the bar.
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A received page title replaces any title that applyConfig set from the config.
                titleView.setText(title);
            }
        });
    }

    /**
     * Loads without extra headers, unlike links handled in shouldOverrideUrlLoading.
     */
    private void loadUrl(String url) {
        webView.loadUrl(url);
    }

    private void applyEnterTransition() {
        // Called before setContentView in onCreate, so the transition applies to this activity's
        // entry.
        overridePendingTransition(R.anim.right_anim_enter, R.anim.alpha_out);
    }

    public void applyConfig(QfqConfig config) {
        if (config != null) {
            try {
                // Color.parseColor throws on a string it cannot parse, and the catch below ends
                // the method. For example, a bad status bar colour skips the toolbar and button
                // settings too.
                if (config.getStatusbar() != null && !DeviceUtils.isEmpty(config.getStatusbar().getStatusbarColor())) {
                    StatusBarUtils.setStatusBarColor(ExtWebActivity.this, Color.parseColor(config.getStatusbar().getStatusbarColor()), 0);
                }
                if (config.getToolbar() != null) {
                    // An empty toolbar colour falls back to colorSdkBg, the same colour used for
                    // the status bar default.
                    if (DeviceUtils.isEmpty(config.getToolbar().getToolbarBgColor())) {
                        // 默认颜色
                        toolbar.setBackgroundColor(getResources().getColor(R.color.colorSdkBg));
                    } else {
                        toolbar.setBackgroundColor(Color.parseColor(config.getToolbar().getToolbarBgColor()));
                    }
                    // The title is shown only when non-empty; otherwise the title view keeps its
                    // layout visibility.
                    if (!DeviceUtils.isEmpty(config.getToolbar().getTitle())) {
                        titleView.setText(config.getToolbar().getTitle());
                        titleView.setVisibility(View.VISIBLE);
                    }
                }
                if (config.getButtonInfo() != null) {
                    if (config.getButtonInfo().isHasBack()) {
                        backButton.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the button's space, so the toolbar
                        // layout stays the same whichever buttons are hidden.
                        backButton.setVisibility(View.INVISIBLE);
                    }
                    if (config.getButtonInfo().isHasClose()) {
                        closeButton.setVisibility(View.VISIBLE);
                    } else {
                        closeButton.setVisibility(View.INVISIBLE);
                    }
                    if (config.getButtonInfo().isHasRefresh()) {
                        refreshButton.setVisibility(View.VISIBLE);
                    } else {
                        refreshButton.setVisibility(View.INVISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private View.OnClickListener createRetryListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        };
    }

    private View.OnClickListener createRefreshListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spin is only visual and does not wait for the reload.
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_rotate_360));
                webView.reload();
            }
        };
    }

    private View.OnClickListener createBackListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back steps through WebView history first and finishes only from the first page
                // in that history.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    ExtWebActivity.this.finish();
                    applyTransition();
                }
            }
        };
    }

    private View.OnClickListener createCloseListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close finishes straight away, whatever the history, and skips the
                // applyTransition call the back path makes.
                ExtWebActivity.this.finish();
            }
        };
    }

    /**
     * Started from onCreate through TaskRunner.execute. WebView calls must happen on the UI
     * thread, so the resolved URL is posted to the WebView instead of loaded here.
     */
    private void loadPayloadUrl() {
        // 抽取URL
        String url = resourceInterceptor.resolvePayload(payload);
        // 切回主线程加载
        webView.post(() -> {
            // Uses the local resolved URL, not the url field, which holds the config JSON.
            loadUrl(url);
        });
    }
}
