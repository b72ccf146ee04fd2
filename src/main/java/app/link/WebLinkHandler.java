/*
 * Turns a result map into a web page launch: it reads a target URL, a redirect URL and two more
 * values from the map, appends them as query parameters, and opens WebViewActivity with the new
 * URL and another map value as extras. Each check that fails reports a failed result through
 * PayManager and returns early.
 */
package app.link;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.core.webview.ui.WebViewActivity;

import java.net.URLEncoder;
import java.util.Map;

import okhttp3.HttpUrl;

import app.cipher.StringCipher;

import app.pay.PayManager;

import app.transit2.PermissionCallback;

public class WebLinkHandler implements PermissionCallback {

    @Override
    public void onResult(Activity activity, Map<String,String> data) {

        // A null or empty map cannot hold the URL, so the failure is reported before any lookup.
        if(data == null || data.isEmpty()){
            PayManager.getInstance().notifyPayResult(false,  StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
            return;
        }

        String url = data.get(StringCipher.decode(new byte[]{}, new byte[]{}));

        if(TextUtils.isEmpty(url)){
            PayManager.getInstance().notifyPayResult(false, StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
            return;
        }


        String redirectUrl = data.get(StringCipher.decode(new byte[]{}, new byte[]{}));

        if(TextUtils.isEmpty(redirectUrl)){
            PayManager.getInstance().notifyPayResult(false, StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
            return;
        }

        String encodeRedirectUrl = null;
        try {
            // Any exception here leaves encodeRedirectUrl null, which the next check reports.
            encodeRedirectUrl = URLEncoder.encode(redirectUrl, StringCipher.decode(new byte[]{}, new byte[]{}));
        }catch (Throwable e){
            // an encoding failure is reported below through the empty result
        }


        if(TextUtils.isEmpty(encodeRedirectUrl)){
            PayManager.getInstance().notifyPayResult(false, StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
            return;
        }


        try {
            // HttpUrl.parse returns null for strings that are not http or https URLs.
            HttpUrl httpUrl = HttpUrl.parse(url);

            if (httpUrl == null) {
                PayManager.getInstance().notifyPayResult(false, StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
                return;
            }

            // These two values are passed on unchecked, so either may be null.
            String key = data.get(StringCipher.decode(new byte[]{}, new byte[]{}));
            String kk = data.get(StringCipher.decode(new byte[]{}, new byte[]{}));
            // addQueryParameter encodes its value again, so the already encoded redirect URL ends
            // up double-encoded in newUrl.
            String newUrl = httpUrl.newBuilder()
                    .addQueryParameter(StringCipher.decode(new byte[]{}, new byte[]{}), key)
                    .addQueryParameter(StringCipher.decode(new byte[]{}, new byte[]{}), kk)
                    .addQueryParameter(StringCipher.decode(new byte[]{}, new byte[]{}), encodeRedirectUrl)
                    .build().toString();

            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra(StringCipher.decode(new byte[]{}, new byte[]{}), newUrl);
            intent.putExtra(StringCipher.decode(new byte[]{}, new byte[]{}), data.get(StringCipher.decode(new byte[]{}, new byte[]{})));
            activity.startActivity(intent);
        }catch (Throwable e){
            // Failures while building the URL or starting the activity are reported with the
            // exception text appended to the message.
            PayManager.getInstance().notifyPayResult(false, StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}) + e);
        }
    }



}
