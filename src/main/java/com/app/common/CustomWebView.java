/*
 * A WebView that configures itself when constructed (JavaScript, DOM storage, wide viewport, no
 * zoom, mixed-content compatibility mode) and hands file downloads to DownloadHelper. It
 * implements AppBridge so other code can load URLs either at once or posted to the view's queue.
 * An optional SwipeRefreshLayout is enabled only while the page is scrolled to its top.
 * onReceivedError is not an override, so outside code must call it. For a main-page failure it
 * reports the error through DeviceInfo.sendEvent and may show errorView, which must be assigned
 * before then.
 */
package com.app.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.app.widget.NetworkErrorView;
import navigate.gnskchdt.gaonengdrive.R;

import org.json.JSONObject;

import app.util.NetworkUtils;

import download.DownloadHelper;

import app.location2.AppBridge;

import app.info.DeviceInfo;

public class CustomWebView extends WebView implements AppBridge {

    public NetworkErrorView errorView;
    private boolean refreshWhenAtTop;
    private SwipeRefreshLayout swipeRefresh;

    /**
     * Both constructors need an AttributeSet, so the view is created by layout inflation or with
     * explicit attributes.
     */
    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    private void initSettings() {
        // 获取 WebSettings 对象，用于设置 WebView 的属性
        WebSettings webSettings = getSettings();

        // 启用 JavaScript 功能
        webSettings.setJavaScriptEnabled(true);

        // 启用自适应屏幕加载
        webSettings.setUseWideViewPort(true);

        // 启用网页自适应屏幕显示
        webSettings.setLoadWithOverviewMode(true);

        // 允许访问文件系统
        webSettings.setAllowFileAccess(true);

        // 允许加载图像
        webSettings.setLoadsImagesAutomatically(true);

        // 允许使用 DOM 存储
        webSettings.setDomStorageEnabled(true);

        // 设置内置缩放控件
        webSettings.setBuiltInZoomControls(false);

        // 不支持缩放
        webSettings.setSupportZoom(false);

        // 隐藏缩放控件
        webSettings.setDisplayZoomControls(false);

        // 设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 设置混合内容模式（兼容模式：HTTPS 页面仅加载图片等被动的 HTTP 内容）
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // 允许网络图像加载
        webSettings.setBlockNetworkImage(false);

        // The download listener is installed last, after all WebSettings values are set.
        initDownloadListener();
    }

    private void initDownloadListener() {
        this.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, String s, String s1, String s2, long l) {
                // Only the URL is passed on; the user agent, content disposition, MIME type and
                // content length are dropped.
                DownloadHelper.downloadFile(getContext(), url);
            }
        });
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        // There is nothing to toggle until setSwipeRefreshLayout has been called.
        if (swipeRefresh == null) {
            return;
        }
        // Refresh is allowed only if the flag is set and the page is exactly at its top. For
        // example, at scrollY 1 it is disabled, so a downward swipe scrolls the page instead of
        // refreshing it.
        swipeRefresh.setEnabled(getScrollY() == 0 && refreshWhenAtTop);
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefresh, boolean refreshWhenAtTop) {
        this.swipeRefresh = swipeRefresh;
        this.refreshWhenAtTop = refreshWhenAtTop;
        // Sets the starting state at once, because onScrollChanged runs only after the page has
        // scrolled.
        swipeRefresh.setEnabled(refreshWhenAtTop);
    }

    public void onReceivedError(Context context, int errorCode,
                                CharSequence description, String failingUrl) {

        // Only failures of the page's original URL count, so a broken image or script at another
        // URL is ignored; TextUtils.equals treats two nulls as equal.
        if (!TextUtils.equals(failingUrl, getOriginalUrl())) {
            return;
        }

        boolean networkAvailable = NetworkUtils.isNetworkAvailable(context);
        // The report is sent for every main-page error, before the UI is touched, including error
        // codes that leave errorView hidden.
        reportLoadError(networkAvailable, failingUrl, errorCode, description);

        // Being offline takes precedence. When the network is up, only authentication, timeout,
        // connect and IO errors show the view; others, such as ERROR_HOST_LOOKUP, leave it as it
        // was.
        if (!networkAvailable) {
            errorView.setVisibility(View.VISIBLE);
            errorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.web_error));
            String s = StringCipher.StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
            errorView.errorText.setText(s);
        } else if (errorCode == WebViewClient.ERROR_AUTHENTICATION
                || errorCode == WebViewClient.ERROR_TIMEOUT
                || errorCode == WebViewClient.ERROR_CONNECT
                || errorCode == WebViewClient.ERROR_IO) {
            errorView.setVisibility(View.VISIBLE);
            errorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.web_error));
            String s = StringCipher.StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
            errorView.errorText.setText(s);
        }
    }

    @Override
    public void postLoadUrl(String url) {
        // post queues the load on the view's UI thread, so this can be called from other threads.
        // loadUrlDirect loads at once and must already be on the UI thread.
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(url);
            }
        });
    }

    @Override
    public void loadUrlDirect(String url) {
        loadUrl(url);
    }

    public void reportLoadError(boolean isConnected, String originUrl, int errorCode, CharSequence errorMsg) {
        // Collects four fields: connectivity, the failing URL, the error code and the description.
        // The keys come from StringCipher.
        JSONObject map = new JSONObject();

        try {
            map.put(
                    StringCipher.StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ),
                    isConnected
            );
            map.put(
                    StringCipher.StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ),
                    originUrl
            );
            map.put(
                    StringCipher.StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ),
                    errorCode
            );
            map.put(
                    StringCipher.StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ),
                    errorMsg
            );
        } catch (Throwable e) {
            // ignore
        }

        // The event is sent even if a put failed, carrying whichever fields were added before the
        // failure.
        DeviceInfo.sendEvent(
                StringCipher.StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                map
        );
    }

}
