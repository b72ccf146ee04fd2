/*
 * Hosts a WebView page whose look and behaviour come from a JSON page config and a URL, taken from
 * the launching Intent or from saved state, and wires toolbar buttons, pull-to-refresh, file
 * picking, JavaScript bridges and local broadcast receivers around it. onCreate reads the
 * parameters, picks a layout, binds views and WebView clients, applies the config, registers
 * receivers and starts two cache lookups. It then resolves the URL on a background task and loads
 * it back on the WebView's thread. Page script reaches native code through one registered bridge
 * handler that walks an ordered interceptor list, while host callbacks such as callJsFunction,
 * onWebReady and updatePageConfig hop back to the UI thread. The finishing flag lets closePage and
 * onDestroy clear the cache entries at most once between them.
 */
package com.cyrabex.ui.browser;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.app.ad.AdItemInfo;
import com.zalsaria.ads.AppInfo;
import com.zalsaria.common.entity.WebViewConfig;
import com.zalsaria.uma.molif.QfqConfig;
import com.adcore.usage.model.UsageCheckRequest;
import com.alvania.reward.RewardDialogActivity;
import com.brivolix.nin.VideoDialogActivity;
import com.cyrabex.res.R;
import com.meltafen.etubuxix.BaseActivity;
import com.quasanex.web.WebBroadcastHelper;
import com.quasanex.asixucumef.browser.RefreshWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import action.DefaultBridgeAction;

import ad.jsbridge.AdJsBridge;
import ad.jsbridge.AdUtils;

import bridge.AppBridge;
import bridge.WebHost;

import app.cache.UrlCache;

import app.bridge.JsCallback;

import codec.StringDecoder;

import app.device.DeviceUtils;

import app.map3.HostCallback;

import web.WebResourceInterceptor;

import app.ads7.JsBridge;

import app.ads3.JsBridgeInvoker;

import loading.ClickBinder;

import intercept.ResourceInterceptor;

import route.LibraryMarker;

import app.files.DelayedTaskScheduler;

import app.ads2.AdSdkManager;

import app.adcache.AdManager;

import app.task.TaskRunner;

import app.telemetry.UsageAccessHelper;

import text.StringUtils;

import app.bridge3.ToastUtil;

import app.bridge4.WebAppBridge;

/**
 * 显示物料的页面
 */
public class WebBrowserActivity extends BaseActivity implements WebHost, HostCallback {

    /**
     * Request code for the image chooser started by pickImage. onActivityResult and
     * handleFileChooserResult both match on it, and 0x11 there is a separate code used for the
     * usage check.
     */
    private static final int REQUEST_CODE_FILE_CHOOSER = 10000;

    //各个View
    private RelativeLayout toolbarLayout;
    /**
     * Custom WebView that also carries the errorView shown on load failures and owns the
     * swipe-refresh binding.
     */
    private RefreshWebView webView;
    private SwipeRefreshLayout refreshLayout;
    private ImageView backView;
    private ImageView closeView;
    private ImageView refreshView;
    private TextView titleView;

    /**
     * The drawable is built lazily on the first show and reused afterwards, so the loading variant
     * is chosen only once per activity.
     */
    private ImageView loadingView;
    private ClickBinder loadingDrawable;

    // 传递过来的参数
    private String configJson;
    /**
     * Must be non-empty: onCreate finishes before any view is set when it is empty.
     */
    private String url;

    /**
     * Written from shouldInterceptRequest whenever a request carries the matching header, and read
     * back in shouldOverrideUrlLoading to send the last seen value with in-WebView navigations.
     */
    private String referer; // 从请求头中记录的referer
    /**
     * Derived from url in loadInitialUrl and null before that, in which case clearCache removes
     * nothing.
     */
    private String cacheKey;

    private Context context;

    /**
     * Only one of the two callbacks is expected per chooser; onActivityResult checks this one
     * first.
     */
    private ValueCallback<Uri[]> filePathCallback; // 5.0以上
    private ValueCallback<Uri> uploadCallback; // 5.0以下
    private WebBroadcastHelper.DownloadReceiver downloadReceiver;
    private WebBroadcastHelper.WxShareResultReceiver wxShareReceiver;
    private JsBridge jsBridgeHandler;
    /**
     * Ordered handlers for bridge requests. DefaultBridgeAction is added first in initViews, and
     * addInterceptor appends later ones without duplicates, so earlier entries get first chance in
     * dispatchRequest.
     */
    private final List<AppBridge> interceptors = new ArrayList<>();
    private AdJsBridge jsInterface;
    private WebAppBridge appBridge;
    /**
     * Used twice: to rewrite the starting URL in loadResolvedUrl and to answer individual resource
     * requests in shouldInterceptRequest.
     */
    private final ResourceInterceptor urlResolver = new WebResourceInterceptor();
    /**
     * Set once by onWebReady; from then on every onResume loads the script URL again.
     */
    private boolean pendingReload = false;
    /**
     * Set by the first closePage so that neither closePage nor onDestroy clears the cache a second
     * time.
     */
    private boolean finishing = false;


    /**
     * Shared scheduler for hiding the loading animation after 5 seconds and for the delayed video
     * ads in handleAdAction.
     */
    private DelayedTaskScheduler delayHandler;
    /**
     * Kept so that the 0x11 result in onActivityResult can repeat the usage check with the same
     * request.
     */
    private UsageCheckRequest pendingRequest;

    /**
     * Parsed from configJson; stays null when no config was passed, and updatePageConfig replaces
     * it at runtime.
     */
    private QfqConfig pageConfig;

    /**
     * Shows or hides the loading image. When it ends up visible, the drawable is created if
     * needed, with the variant chosen by AdSdkManager.isFtValid, then started, and a hide is
     * scheduled 5000 ms later. Any exception here is printed and ignored.
     */
    private void updateLoadingVisibility(int visibility) {
        try {
            loadingView.setVisibility(visibility);
            if (loadingView.getVisibility() == View.VISIBLE) {
                if (loadingDrawable == null) {
                    int loadingId = R.drawable.default_loading;
                    if(AdSdkManager.getInstance().isFtValid()){
                        loadingId = R.drawable.loading;
                    }
                    loadingDrawable = new ClickBinder(getResources(), loadingId);
                }
                loadingView.setImageDrawable(loadingDrawable);
                loadingDrawable.start();
                // 5秒后自动隐藏加载动画
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateLoadingVisibility(View.GONE);
                            }
                        });

                    }
                }, 5000L);
            } else {
                // Hiding stops the animation so that the drawable does not keep running while
                // invisible.
                loadingDrawable.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the same two entries that loadInitialUrl looked up, the plain key and the prefixed
     * key, and only when a key exists and url is non-empty.
     */
    private void clearCache() {
        String cache =  AdManager.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey, null);
        if (cacheKey != null && !DeviceUtils.isEmpty(url)) {
            AdManager.getInstance().removeValue(cacheKey);
            AdManager.getInstance().removeValue(StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey);
        }
    }

    /**
     * Static launcher that rebuilds the given options into a fixed preset: the title falls back to
     * an empty string, back is shown, close and refresh are hidden. The built config and the URL
     * go into the Intent under the keys that readParams reads.
     */
    public static void startActivity(Activity from, WebViewConfig option) {
        Intent intent = new Intent();
        WebViewConfig.Builder builder = new WebViewConfig.Builder();
        builder.title(StringUtils.isEmpty(option.getTitle()) ? "" : option.getTitle())
                .url(option.getUrl())
                .orientation(1)
                .hasRefresh(false)
                .hasBack(true)
                .hasClose(false)
                .toolbarStatus(1)
                .statusBarColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), builder.build());
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), option.getUrl());
        intent.setClass(from, WebBrowserActivity.class);
        from.startActivity(intent);
    }

    /**
     * Hands loadResolvedUrl to TaskRunner so that urlResolver.resolve runs off the calling thread;
     * the actual load is posted back to the WebView.
     */
    private void startLoadingUrl() {
        TaskRunner.execute(this::loadResolvedUrl);
    }

    private View.OnClickListener createReloadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        };
    }

    /**
     * Close button ends the page through closePage, so JavaScript is disabled and the cache is
     * cleared before finish, then the exit animation runs.
     */
    private View.OnClickListener createCloseListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
                applyTransition();
            }
        };
    }

    /**
     * Back button. It does nothing without a page config. With button info it goes back in
     * history, or else hands the back action to the page script when the intercept flag is set, or
     * else closes. Without button info it only goes back in history or closes.
     */
    private View.OnClickListener createBackListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageConfig == null) {
                    return;
                }

                if (pageConfig.getButtonInfo() != null) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else if (pageConfig.getButtonInfo().isHasInterceptBackBtn()) {
                        webView.loadUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        closePage();
                        applyTransition();
                    }
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        closePage();
                        applyTransition();
                    }
                }
            }
        };
    }

    /**
     * Spins the refresh icon once and reloads the current page.
     */
    private View.OnClickListener createRefreshListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_rotate_360));
                webView.reload();
            }
        };
    }

    /**
     * Entrance animation, applied in onCreate right after the URL check and before the layout is
     * inflated.
     */
    private void applyTransition2() {
        overridePendingTransition(R.anim.right_anim_enter, R.anim.alpha_out);
    }

    /**
     * Both receivers share one WebBroadcastHelper over webView and appBridge, so this must run
     * after initViews. They are registered with LocalBroadcastManager and unregistered in
     * onDestroy.
     */
    private void registerDownloadReceivers() {
        WebBroadcastHelper cWebDownload = new WebBroadcastHelper(webView,appBridge);
        downloadReceiver = cWebDownload.new DownloadReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, intentFilter);

        wxShareReceiver = cWebDownload.new WxShareResultReceiver();
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        LocalBroadcastManager.getInstance(this).registerReceiver(wxShareReceiver, filter2);
    }

    /**
     * For the chooser code it returns early when no callback is pending, delegates the array-style
     * callback to handleFileChooserResult, and answers the single-Uri callback directly. Each
     * callback is cleared after use so that the next chooser request starts fresh.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
            if (uploadCallback == null && filePathCallback == null) {
                return;
            }
            // A cancelled pick or missing data gives null, which tells the single-Uri callback
            // that nothing was chosen.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (filePathCallback != null) { // 5.0以上
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (uploadCallback != null) { // 5.0以下
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        } else if (requestCode == 0x11) {
            // Repeats the usage check with the request stored earlier by attachPendingRequest.
            attachPendingRequest(pendingRequest);
        }
    }

    /**
     * Builds the Uri array for the array-style callback. With ClipData, for example three picked
     * images, the array holds three URIs; a non-null data string then yields a one-element array
     * instead. On cancel the callback still receives null and is cleared, so the WebView is always
     * answered.
     */
    @TargetApi(21)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_FILE_CHOOSER || filePathCallback == null) {
            return;
        }
        Uri[] results = null;
        // Check that the response is a good one
        if (resultCode == Activity.RESULT_OK && data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null)
                results = new Uri[]{Uri.parse(dataString)};
        }
        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

    /**
     * System back closes the page outright; history navigation happens in onKeyDown, which
     * consumes the back key whenever button info is present.
     */
    @Override
    public void onBackPressed() {
        closePage();
    }

    /**
     * Starts an external picker for images with REQUEST_CODE_FILE_CHOOSER. If starting it throws,
     * the exception is ignored and the stored callback stays as it is.
     */
    private void pickImage() {
        try {
            Intent i = new Intent();
            i.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 调用第三方页面
            startActivityForResult(i, REQUEST_CODE_FILE_CHOOSER);
        } catch (Exception e) {
            // 用户没有安装有关APP的处理
        }
    }

    /**
     * Order matters here: readParams must run before inflateLayout, which depends on pageConfig.
     * initViews needs the inflated layout, applyPageConfig needs the bound views, and
     * registerDownloadReceivers needs webView and appBridge.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.context = this;
        this.appBridge = new WebAppBridge(this);
        this.jsInterface = new AdJsBridge(this);
        this.delayHandler = new DelayedTaskScheduler();

        readParams(savedInstanceState);

        // Returning here leaves webView, the receivers and cacheKey null, so onDestroy skips all
        // of its cleanup.
        if (DeviceUtils.isEmpty(url)) {
            finish();
            return;
        }

        applyTransition2();
        inflateLayout();

        initViews();
        applyPageConfig(this.pageConfig);

        // finish only marks the activity for closing; the remaining setup below still runs in this
        // call.
        if (savedInstanceState != null) {
            // 重建时若sdk的token已丢失则直接关闭
            if (AdSdkManager.getInstance().getToken2() == null) {
                finish();
            }
        }
        registerDownloadReceivers();
        loadInitialUrl();
        startLoadingUrl();
    }

    /**
     * 有toolbar配置时使用带toolbar的布局
     */
    private void inflateLayout() {
        if (pageConfig != null && pageConfig.getToolbar() != null) {
            setContentView(R.layout.activity_broswer2);
        } else {
            setContentView(R.layout.activity_broswer);
        }
    }

    /**
     * Saved state wins over the Intent, using the same keys as onSaveInstanceState. The config is
     * parsed with Gson, so malformed JSON throws out of onCreate.
     */
    private void readParams(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            configJson = savedInstanceState.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            url = savedInstanceState.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            configJson = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            url = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (!DeviceUtils.isEmpty(configJson)) {
            pageConfig = new Gson().fromJson(configJson, QfqConfig.class);
        }
    }

    /**
     * Binds the views, builds the JsBridge, installs the WebView and Chrome clients and finally
     * exposes the JavaScript interfaces.
     */
    private void initViews() {
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_rl);
        webView = (RefreshWebView) findViewById(R.id.tbsWebview);

        jsBridgeHandler = new JsBridge(getHostActivity(), webView);
        interceptors.add(new DefaultBridgeAction());
        // Every bridge call under this handler name goes to dispatchRequest, which tries the
        // interceptors in order.
        jsBridgeHandler.registerHandler(StringDecoder.decode(new byte[]{}, new byte[]{}), (params, callback) -> dispatchRequest(params, callback));
        refreshLayout = ((SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout));
        // Pull-to-refresh starts disabled; applyPageConfig may turn it on when there is no
        // toolbar.
        webView.setSwipeRefreshLayout(refreshLayout,false);

        backView = (ImageView) findViewById(R.id.back_iv);
        closeView = (ImageView) findViewById(R.id.close_iv);
        titleView = (TextView) findViewById(R.id.title_tv);
        refreshView = (ImageView) findViewById(R.id.refresh_iv);
        loadingView = (ImageView) findViewById(R.id.loadingIv);
        // errorView must be assigned before its reload button gets a listener below.
        webView.errorView = findViewById(R.id.netErrorView);

        // 5、绑定事件
        backView.setOnClickListener(createBackListener());
        closeView.setOnClickListener(createCloseListener());
        refreshView.setOnClickListener(createRefreshListener());
        webView.errorView.reloadButton.setOnClickListener(createReloadListener());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                // Each page end resets bridge state, hides the loading image and stops the swipe
                // spinner.
                if(jsBridgeHandler != null){
                    jsBridgeHandler.resetState();
                }
                updateLoadingVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
                super.onPageFinished(webView, s);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each page start resets bridge state, shows the loading image, which also
                // schedules its own hide, and hides any earlier error view.
                if(jsBridgeHandler != null){
                    jsBridgeHandler.resetState();
                }
                updateLoadingVisibility(View.VISIBLE);
                webView.errorView.setVisibility(View.GONE);
                super.onPageStarted(view, url, favicon);
            }

            @TargetApi(21)
            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                // This overload reports errors on newer Android versions; the one below with code
                // and strings serves older ones. Both pass the error code, description and failing
                // URL to RefreshWebView.
                super.onReceivedError(view, webResourceRequest, webResourceError);
                webView.onReceivedError(context, webResourceError.getErrorCode(), webResourceError.getDescription(), webResourceRequest.getUrl().toString());
            }

            @Override
            public void onReceivedError(WebView view, int i, String s, String s1) {
                super.onReceivedError(view, i, s, s1);
                webView.onReceivedError(context, i, s, s1);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any SSL error cancels the load, so pages with certificate problems are not
                // shown.
                sslErrorHandler.cancel();
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                WebResourceResponse resp;
                String url = request.getUrl().toString();
                Map<String, String> headers = request.getRequestHeaders();
                if (headers.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    referer = headers.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                resp = urlResolver.shouldInterceptRequest(view, request);
                if (resp != null) {
                    return resp;
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    Map<String, String> extraHeaders = new HashMap<>();
                    if (!TextUtils.isEmpty(referer)) {
                        extraHeaders.put(StringDecoder.decode(new byte[]{}, new byte[]{}), referer);
                        view.loadUrl(s, extraHeaders);
                    } else {
                        view.loadUrl(s, extraHeaders);
                    }
                    return true;
                } else {
                    // 其他协议交给外部应用处理
                    Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(s));
                    if (intent.resolveActivity(getPackageManager()) == null) {
                        ToastUtil.showText(WebBrowserActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        // NEW_TASK with RESET_TASK_IF_NEEDED starts the external app in its own
                        // task rather than on top of this activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        WebBrowserActivity.this.startActivity(intent);
                    }
                    return true;
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
            }

            // For Android > 5.0
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
                // Returning true after storing the callback commits this activity to answering it
                // later in onActivityResult.
                filePathCallback = uploadMsg;
                pickImage();
                return true;
            }

            // openFileChooser for Android < 3.0
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                // The single-Uri variants all store uploadCallback, which onActivityResult answers
                // with at most one Uri.
                uploadCallback = uploadMsg;
                pickImage();
            }

            //openFileChooser for other Android versions
            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType,
                                        String capture) {
                uploadCallback = uploadMsg;
                pickImage();
            }

            // openFileChooser for Android 3.0+
            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                uploadCallback = uploadMsg;
                pickImage();
            }
        });

        // Interfaces are added only after the clients are installed and all views are bound.
        addJsInterfaces();
    }

    private void loadInitialUrl() {
        if (!DeviceUtils.isEmpty(url)) {
            // The key is derived from url. Two async lookups follow: the plain key loads a script
            // URL built from the stored path and url, and the prefixed key loads a fixed script
            // URL. When each callback fires depends on AdManager.
            cacheKey = (UrlCache.buildCacheKey(url));
            AdManager.getInstance().loadValue(cacheKey, new AdManager.KeyValueCallback() {
                @Override
                public void onResult(String path) {
                    webView.loadUrl(StringDecoder.decode(new byte[]{}, new byte[]{}) + path + StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });

            AdManager.getInstance().loadValue(StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey, new AdManager.KeyValueCallback() {
                @Override
                public void onResult(String path) {
                    webView.loadUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
    }

    private void loadUrl3(String resolveUrl) {
        webView.loadUrl(resolveUrl);
    }

    /**
     * Runs on the TaskRunner thread; the load is posted to the WebView because WebView methods
     * must be called on its UI thread.
     */
    private void loadResolvedUrl() {
        String resolveUrl = urlResolver.resolve(url);
        webView.post(()->{
            loadUrl3(resolveUrl);
        });
    }

    // 交给第一个能处理该请求的拦截器，都不能处理时抛出异常
    private void dispatchRequest(Map params, JsCallback callback) throws Throwable {
        for(AppBridge action : interceptors){
            if(JsBridgeInvoker.invokeMethod(action,params,callback)){
                return;
            }
        }
        throw new IllegalArgumentException();
    }

    /**
     * Used by callJsFunction to reach the WebView from inside its posted task.
     */
    public WebView getWebViewInstance(){
        return this.webView;
    }

    @Override
    public void setWebState(boolean secureContext, String userAgent) {
        // Forwards the page's secure-context flag and user agent to LibraryMarker for this
        // WebView.
        LibraryMarker.notifyWebState(webView,secureContext,userAgent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(webView != null){
            webView.onResume();
            // pendingReload is true only after onWebReady, so before that a resume only resumes
            // the WebView.
            if(pendingReload){
                webView.loadUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * With a toolbar, it sets the background and status bar colours, falling back to the default
     * resource, shows the title only when non-empty, hides disabled buttons with INVISIBLE so
     * their space is kept, and always disables pull-to-refresh. Without a toolbar, it adjusts the
     * status bar and toolbar margin, removes disabled buttons with GONE, and toggles
     * pull-to-refresh. Any exception stops the remaining steps and is printed.
     */
    public void applyPageConfig(QfqConfig config) {
        if (config == null) {
            return;
        }
        try {
            if (config.getToolbar() != null) {
                if (DeviceUtils.isEmpty(config.getToolbar().getToolbarBgColor())) {
                    toolbarLayout.setBackgroundColor(getResources().getColor(R.color.colorSdkBg));
                } else {
                    // Color.parseColor throws on text it cannot parse, which lands in the catch
                    // below and skips the rest of the config.
                    toolbarLayout.setBackgroundColor(Color.parseColor(config.getToolbar().getToolbarBgColor()));
                }
                if (!DeviceUtils.isEmpty(config.getToolbar().getTitle())) {
                    titleView.setText(config.getToolbar().getTitle());
                    titleView.setVisibility(View.VISIBLE);
                } else {
                    titleView.setVisibility(View.GONE);
                }
                if (DeviceUtils.isEmpty(config.getToolbar().getToolbarBgColor())) {
                    DeviceUtils.setStatusBarStyle(this, false, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                } else {
                    DeviceUtils.setStatusBarStyle(this, false, config.getToolbar().getToolbarBgColor(), false);
                }
                if (config.getButtonInfo() != null) {
                    if (config.getButtonInfo().isHasBack()) {
                        backView.setVisibility(View.VISIBLE);
                    } else {
                        backView.setVisibility(View.INVISIBLE);
                    }
                    if (config.getButtonInfo().isHasClose()) {
                        closeView.setVisibility(View.VISIBLE);
                    } else {
                        closeView.setVisibility(View.INVISIBLE);
                    }
                    if (config.getButtonInfo().isHasRefresh()) {
                        refreshView.setVisibility(View.VISIBLE);
                    } else {
                        refreshView.setVisibility(View.INVISIBLE);
                    }
                    if(refreshLayout != null){
                        webView.setSwipeRefreshLayout(refreshLayout,false);
                    }
                }
            } else {
                if (config.getStatusbar() != null) {
                    // A penetrable status bar draws the page under it, so the toolbar is pushed
                    // down by the navigation bar height in full screen, or otherwise by the status
                    // bar height.
                    if (config.getStatusbar().isPenetrable()) {
                        DeviceUtils.setStatusBarStyle(this, true, null, config.getStatusbar().isDark());
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();
                        params.topMargin = AdUtils.isFullScreen(this) ? AdUtils.getNavigationBarHeight(this) : AdUtils.getStatusBarHeight(this);
                        toolbarLayout.setLayoutParams(params);
                    } else {
                        if (!DeviceUtils.isEmpty(config.getStatusbar().getStatusbarColor())) {
                            DeviceUtils.setStatusBarStyle(this, false, config.getStatusbar().getStatusbarColor(), false);
                        }
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();
                        // A non-penetrable status bar keeps the page below it, so no extra top
                        // margin is needed.
                        params.topMargin = 0;
                        toolbarLayout.setLayoutParams(params);
                    }
                }
                if (config.getButtonInfo() != null) {
                    if (config.getButtonInfo().isHasBack()) {
                        backView.setVisibility(View.VISIBLE);
                    } else {
                        backView.setVisibility(View.GONE);
                    }
                    if (config.getButtonInfo().isHasClose()) {
                        closeView.setVisibility(View.VISIBLE);
                    } else {
                        closeView.setVisibility(View.GONE);
                    }
                    if (config.getButtonInfo().isHasRefresh()) {
                        refreshView.setVisibility(View.VISIBLE);
                    } else {
                        refreshView.setVisibility(View.GONE);
                    }
                    if(refreshLayout != null){
                        // Pull-to-refresh is enabled only in this toolbar-less branch, and it
                        // loads a fixed script URL instead of reloading the page.
                        if(config.getButtonInfo().hasPullToRefresh()){
                            webView.setSwipeRefreshLayout(refreshLayout,true);
                            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                @Override
                                public void onRefresh() {
                                    webView.loadUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            });
                        }else{
                            webView.setSwipeRefreshLayout(refreshLayout,false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the raw config string and url under the keys readParams uses on restore.
     * updatePageConfig does not change this field, so a restore uses the config the activity
     * started with.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), configJson);
            outState.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        }
    }

    /**
     * Duplicates are detected with contains, which uses equals, and new entries go last, so they
     * run after every earlier interceptor.
     */
    public void addInterceptor(AppBridge action){
        if(!interceptors.contains(action)){
            interceptors.add(action);
        }
    }
    @Override
    public void evaluateJs(String key, String value) {
        // Passes the key and value to LibraryMarker to evaluate in this WebView.
        LibraryMarker.evaluateJs(webView,key,value);
    }

    /**
     * Exposes the ad bridge and the app bridge to page script under two decoded names.
     */
    public void addJsInterfaces() {
        webView.addJavascriptInterface(jsInterface, StringDecoder.decode(new byte[]{}, new byte[]{}));
        webView.addJavascriptInterface(appBridge, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void callJsFunction(String jsCode, int code) {
        // The script URL wraps the JavaScript text and the numeric code between decoded fragments
        // and is loaded on the UI thread, so callers may be on any thread.
        String jsScript = StringDecoder.decode(new byte[]{}, new byte[]{}) + jsCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{});

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWebViewInstance().loadUrl(jsScript);
            }
        });
    }

    @Override
    public void onWebReady() {
        // Only the first call loads the script URL and sets pendingReload; later calls do nothing
        // here, and onResume takes over the reloads.
        if(!pendingReload){
            pendingReload = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
    }

    /**
     * The WebView is detached from its parent and stopped before it is destroyed. The receivers
     * are then unregistered, and the cache is cleared only when closePage has not already done it.
     */
    @Override
    public void onDestroy() {
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        if (downloadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
        }
        if (wxShareReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wxShareReceiver);
        }
        if (!finishing) {
            clearCache();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here only when button info exists. The intercept flag sends it
        // to the page script; otherwise it goes back in history or closes. In every other case
        // super applies, which leads to onBackPressed and closePage.
        if (pageConfig != null && pageConfig.getButtonInfo() != null) {
            if (keyCode == KeyEvent.KEYCODE_BACK && pageConfig.getButtonInfo().isHasInterceptBackBtn()) {
                webView.loadUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (webView.canGoBack()) {
                    webView.goBack();
                    return true;
                } else {
                    closePage();
                    applyTransition();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The first call disables JavaScript and clears the cache; finish runs on every call.
     */
    private void closePage() {
        if(!finishing){
            finishing = true;
            webView.getSettings().setJavaScriptEnabled(false);
            clearCache();
        }
        finish();
    }

    @Override
    public Fragment getFragment() {
        // Hosted by an activity, not a fragment, so bridge code gets null here and uses
        // getHostActivity instead.
        return null;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void reloadWeb() {
        // Delegates the reload of this WebView to LibraryMarker.
        LibraryMarker.reloadWebView(webView);
    }

    /**
     * The parameter shadows the field of the same name. Parsing happens on the calling thread, the
     * views are updated on the UI thread, and an empty string keeps the current config.
     */
    @Override
    public void updatePageConfig(String configJson) {
        if(DeviceUtils.isEmpty(configJson)){
            return;
        }
        pageConfig = new Gson().fromJson(configJson,QfqConfig.class);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                applyPageConfig(pageConfig);
            }
        });
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public void onWebStateChanged() {
        // Asks LibraryMarker to enable the JS bridge on this WebView.
        LibraryMarker.enableJsBridge(webView);
    }

    /**
     * dt 1 parses an AppInfo and opens RewardDialogActivity, dt 2 parses an AdItemInfo and opens
     * VideoDialogActivity, and any other dt does nothing. Each then schedules a video ad after
     * adConfig.time seconds, for example time 3 gives 3000 ms. A parse error or a missing adConfig
     * is swallowed and stops the rest of that branch.
     */
    @Override
    public void handleAdAction(int dt, String data) {
        if(dt == 1){
            if(!DeviceUtils.isEmpty(data)){
                try {
                    JSONObject json = new JSONObject(data);
                    AppInfo appInfo = new AppInfo();
                    appInfo.jsonToObject(json);
                    if(!DeviceUtils.isEmpty(data)){
                        Intent intent = new Intent();
                        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo);
                        intent.setClass(this, RewardDialogActivity.class);
                        startActivity(intent);
                    }
                    // 延时播放视频广告
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            jsInterface.showVideoAdWithType(appInfo.adConfig.adType,appInfo.adConfig.adCode,null);
                        }
                    },appInfo.adConfig.time * 1000);
                }catch (Exception ignored){
                }
            }
        }else if(dt == 2){
            if(!DeviceUtils.isEmpty(data)){
                try {
                    JSONObject json = new JSONObject(data);
                    AdItemInfo adItemInfo = new AdItemInfo();
                    adItemInfo.jsonToObject(json);
                    if(!DeviceUtils.isEmpty(data)){
                        Intent intent = new Intent();
                        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adItemInfo);
                        intent.setClass(this, VideoDialogActivity.class);
                        startActivity(intent);
                    }
                    // 延时播放视频广告
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            jsInterface.showVideoAdWithType(adItemInfo.adConfig.adType,adItemInfo.adConfig.adCode,null);
                        }
                    },adItemInfo.adConfig.time * 1000);
                }catch (Exception ignored){
                }
            }
        }
    }

    /**
     * Stores the request before running the check so that a later 0x11 result in onActivityResult
     * can repeat it.
     */
    public void attachPendingRequest(UsageCheckRequest r) {
        pendingRequest = r;
        UsageAccessHelper.checkAppUsage(pendingRequest, this);
    }
}
