/*
 * Relays broadcasts to an X5 WebView as JavaScript. The share-result receiver reports the share
 * through WebAppBridge, then passes loadUrl a script ending in shareContent(errCode). The download
 * receiver passes a script ending in pgCallback(progress) from the received DownloadTask. The
 * WebView and the bridge are held only through weak references. Both receivers are inner classes,
 * so they must be created from a helper instance, as in helper.new DownloadReceiver().
 */
package com.quasanex.tutahi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.download.DownloadTask;
import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;

import app.bridge4.WebAppBridge;

import stringcipher.StringDecoder;

public class X5WebBroadcastHelper {


    // 定义一个变量来保存目标引用
    private WeakReference<WebView> webViewRef;
    private WeakReference<WebAppBridge> callbackRef;

    public X5WebBroadcastHelper(WebView webView, WebAppBridge webAppBridge) {
        webViewRef = new WeakReference<>(webView);
        this.callbackRef = new WeakReference<>(webAppBridge);
    }


    public class WxShareResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The error code reads as 0 when the extra is missing.
            int errCode = intent.getIntExtra(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 0);
            // The bridge's share title and link are reported together with the error code before
            // the page is told.
            callbackRef.get().reportAdEvent(callbackRef.get().shareTitle, StringDecoder.decode(new byte[]{}, new byte[]{}), callbackRef.get().shareLink, errCode);

            // 调用其他方法来发送回调结果到H5
            // 构造要执行的JavaScript代码
            String js = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + callbackRef.get().shareContent + "(" + errCode + ")";
            // 调用WebView的loadUrl()方法执行JavaScript代码
            webViewRef.get().loadUrl(js);
        }
    }


    public class DownloadReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadTask downloadInfoBean = intent.getParcelableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String js=StringDecoder.decode(new byte[]{},
                    new byte[]{})+downloadInfoBean.pgCallback+"("+downloadInfoBean.progress+")";    // 调用WebView的loadUrl()方法执行JavaScript代码
            webViewRef.get().loadUrl(js);
        }
    }


    /**
     * Static accessors expose the weak references themselves, not the referenced objects.
     */
    public static WeakReference getWebViewRef(X5WebBroadcastHelper helper) {
        return helper.webViewRef;
    }

    public static WeakReference getCallbackRef(X5WebBroadcastHelper helper) {
        return helper.callbackRef;
    }



}
