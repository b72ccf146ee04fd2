/*
 * WebView subclass that applies fixed settings when built, hands downloads to DownloadHelper, ties
 * a SwipeRefreshLayout to its scroll position, and reports main-page load errors. Callers wire it
 * up by passing a SwipeRefreshLayout through setSwipeRefreshLayout and by assigning errorView.
 * onReceivedError is called from outside with the error details; it logs them as an event and
 * shows errorView when there is no network or for a set of connection error codes. As an AppBridge
 * it loads URLs either at once through loadPage or later on the UI thread through postLoadUrl.
 */
package com.quasanex.asixucumef.browser;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.info.DeviceInfo;
import app.location2.AppBridge;
import app.util.NetworkUtils;

import navigate.gnskchdt.gaonengdrive.R;
import com.app.widget.NetworkErrorView;

import org.json.JSONObject;

import StringCipher.StringDecoder;

import download.DownloadHelper;

public class RefreshWebView extends WebView implements AppBridge {

    /**
     * Null until setSwipeRefreshLayout is called; until then, scroll changes leave refresh
     * untouched.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The caller's on/off switch, combined with the top-of-page check on every scroll.
     */
    private boolean swipeEnabled;
    /**
     * Public and must be assigned before onReceivedError reaches a branch that shows it.
     */
    public NetworkErrorView errorView;

    public RefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors run the same setup, so an inflated view is configured before any page
        // loads.
        initSettings();
    }

    public RefreshWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // A wide viewport together with overview mode lays the page out at its declared width and
        // zooms out to fit the screen; the three zoom calls below turn off pinch zoom and the
        // on-screen zoom controls.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setBlockNetworkImage(false);
        initDownloadListener();
    }

    private void initDownloadListener() {
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                // Only the download URL, the first argument, is forwarded; user agent, content
                // disposition, MIME type and length are dropped.
                DownloadHelper.downloadFile(getContext(),s);
            }
        });
    }

    private void sendErrorLog(boolean hasConnectivity, String failingUrl, int errorCode,
                              CharSequence description) {
        JSONObject jsonObject = new JSONObject();
        // An exception from put is swallowed, so the event is still sent with whichever fields
        // were added before it.
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), hasConnectivity);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), failingUrl);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), description);
        } catch (Throwable tr) {
        }
        DeviceInfo.sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (swipeRefreshLayout == null) {
            // 如果没有设置 SwipeRefreshLayout，直接返回
            return;
        }

        // 当 WebView 未滚动到顶部时，禁用 SwipeRefreshLayout 的刷新功能
        swipeRefreshLayout.setEnabled((getScrollY() == 0) && swipeEnabled);
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout, boolean swipeEnabled) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.swipeEnabled = swipeEnabled;
        // The flag is applied at once, so the layout has the right state before the first scroll
        // event arrives.
        swipeRefreshLayout.setEnabled(swipeEnabled);
    }

    public void onReceivedError(Context activity, int errorCode, CharSequence description, String failingUrl) {
        // 获取发生错误的主 URL
        String originalUrl = getOriginalUrl();
        // Failures of subresources such as images or scripts carry a URL other than the main
        // page's, so they return here with no log and no UI change.
        if (!TextUtils.equals(failingUrl, originalUrl)) {
            return;
        }
        boolean hasConnectivity = NetworkUtils.isNetworkAvailable(activity);
        sendErrorLog(hasConnectivity, failingUrl, errorCode, description);
        // With no network the error view always appears; with a network it appears only for
        // authentication, timeout, connect and IO codes, so a host lookup failure, for example, is
        // logged but leaves the page as it is.
        if (!hasConnectivity) {
            // 当前无网络连接
            errorView.setVisibility(VISIBLE);
            errorView.errorImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.web_error));
            String noNetworkInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
            errorView.errorText.setText(noNetworkInfo);
        } else if (errorCode == WebViewClient.ERROR_AUTHENTICATION || errorCode == WebViewClient.ERROR_TIMEOUT ||
                errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_IO) {
            // 当前有网络连接
            errorView.setVisibility(VISIBLE);
            errorView.errorImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.web_error));
            String errorInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
            errorView.errorText.setText(errorInfo);
        }
    }


    @Override
    public void postLoadUrl(String url) {
        // post queues the load on the view's handler, so it runs on the UI thread after the
        // current message and can be called from other threads; loadPage calls loadUrl directly on
        // the caller's thread.
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(url);
            }
        });
    }

    @Override
    public void loadPage(String url) {
        loadUrl(url);
    }
}
