/*
 * Relays share-result and download-progress broadcasts to a web page as JavaScript, in the same
 * way as X5WebBroadcastHelper. Here the target is held as a weak Object, so it can be either an
 * android.webkit WebView or an X5 WebView. Both receivers build the script and hand it to the
 * static loadUrl4, which calls the private loadUrl that checks the target's type.
 */
package com.quasanex.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.app.download.DownloadTask;

import java.lang.ref.WeakReference;

import app.bridge4.WebAppBridge;

import stringcipher.StringDecoder;

public class WebBroadcastHelper {


    // 定义一个变量来保存目标引用
    private WeakReference<Object> targetRef;
    private WeakReference<WebAppBridge> callbackRef;

    public WebBroadcastHelper(Object target, WebAppBridge callback) {
        // 设置目标引用
        targetRef = new WeakReference<>(target);
        this.callbackRef = new WeakReference<>(callback);
    }


    public class WxShareResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing error code extra reads as 0. The result, along with the bridge's share
            // title and link, is reported before the page receives shareContent(errCode).
            int errCode = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            callbackRef.get().reportAdEvent(callbackRef.get().shareTitle, StringDecoder.decode(new byte[]{}, new byte[]{}), callbackRef.get().shareLink, errCode);

            // 调用其他方法来发送回调结果到H5
            // 构造要执行的JavaScript代码
            String js = StringDecoder.decode(new byte[]{}, new byte[]{}) + callbackRef.get().shareContent + "(" + errCode + ")";
            // 调用WebView的loadUrl()方法执行JavaScript代码
            loadUrl4(WebBroadcastHelper.this,js);
        }
    }


    public class DownloadReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadTask downloadInfoBean = intent.getParcelableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The script passes the task's progress value to the page function named by
            // pgCallback.
            String js=StringDecoder.decode(new byte[]{}, new byte[]{})+downloadInfoBean.pgCallback+"("+downloadInfoBean.progress+")";    // 调用WebView的loadUrl()方法执行JavaScript代码
            loadUrl4(WebBroadcastHelper.this,js);
        }
    }


    // 按目标类型（系统WebView或X5 WebView）执行JavaScript代码
    private void loadUrl(String js) {
        // A target of any other type, or one already collected, fails both checks, so the script
        // is dropped without error.
        if (targetRef.get() instanceof WebView) {
            ((WebView) targetRef.get()).loadUrl(js);
        } else if (targetRef.get() instanceof com.tencent.smtt.sdk.WebView) {
            ((com.tencent.smtt.sdk.WebView) targetRef.get()).loadUrl(js);
        }
    }

    public static void loadUrl4(WebBroadcastHelper helper, String js) {
        helper.loadUrl(js);
    }


    public static WeakReference getCallbackRef(WebBroadcastHelper helper) {
        return helper.callbackRef;
    }


}
