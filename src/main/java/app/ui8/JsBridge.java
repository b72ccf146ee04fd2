/*
 * Exposes methods to JavaScript in a WebView. These cover HTTP GET and POST through UrlPolicy's
 * shared client, the SDK platform name, and starting external activities for a URL or for shared
 * text. The overloads that take an extra JSON string parse it with parseParams, and fall back to
 * the shorter overload when the map has no entries. The two intent methods catch any Throwable and
 * return false, or return true once the activity has been started.
 */
package app.ui8;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import app.ads2.AdSdkManager;
import app.bridge.JsBridgeApi;
import app.cipher.StringDecoder;
import app.http.UrlPolicy;
import ad.report.JsonUtils;
import ad.jsbridge.AdUtils;

public class JsBridge implements JsBridgeApi {
    @JavascriptInterface
    public String doGet(String url) {
        return UrlPolicy.getClient().get(url, null);
    }

    @JavascriptInterface
    public String doPost(String url, String data) {
        return UrlPolicy.getClient().post(url, data);
    }

    @JavascriptInterface
    public String getSdkVersion() {
        return AdUtils.getPlatformName();
    }

    /**
     * Builds a view-style intent from a decoded action and the parsed URL. The BROWSABLE category
     * limits targets to activities that accept browsable links. NEW_TASK lets startActivity work
     * from a context that is not an Activity.
     */
    @JavascriptInterface
    public boolean openScheme(String url) {
        try {
            Context context = AdSdkManager.getInstance().getContext();
            Intent intent = new Intent(StringDecoder.decodeString(new byte[]{}, new byte[]{}), Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Example: a params value of "{}" or text that will not parse gives an empty map, so the call
     * becomes doGet(url). Otherwise the map goes to executeCall, and the response body is returned
     * as text. The result is null when there is no body or when anything throws.
     */
    @JavascriptInterface
    public String doGet(String url, String params) {
        Map<String, String> param = parseParams(params);
        if (param.isEmpty()) {
            return doGet(url);
        }
        try {
            ResponseBody responseBody = UrlPolicy.getClient().executeCall(url, null, param).body();
            if (responseBody != null) {
                return responseBody.string();
            }
            return null;
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Builds an intent from decoded action, extra keys and MIME type, carrying the content and
     * title. It is wrapped in a chooser whose title is the content, with NEW_TASK added because
     * the context may not be an Activity.
     */
    @JavascriptInterface
    public boolean shareText(String content, String title) {
        try {
            Context context = AdSdkManager.getInstance().getContext();
            Intent intent = new Intent();
            intent.setAction(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decodeString(new byte[]{}, new byte[]{}), content);
            intent.putExtra(StringDecoder.decodeString(new byte[]{}, new byte[]{}), title);
            intent.setType(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            Intent shareIntent = Intent.createChooser(intent, content);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(shareIntent);
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    // Turns a JSON object into string values; invalid input gives an empty map.
    private Map<String, String> parseParams(String json) {
        Map<String, String> result = new HashMap<>();
        try {
            Map<String, Object> src = (Map) JsonUtils.fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
            if (src != null) {
                // Null values are dropped and any other value is stored as its toString().
                // Example: {"a":"x","b":null} gives {a=x}.
                for (Map.Entry<String, Object> entry : src.entrySet()) {
                    Object value = entry.getValue();
                    if (value != null) {
                        result.put(entry.getKey(), value.toString());
                    }
                }
            }
        } catch (Throwable th) {
        }
        return result;
    }

    /**
     * The third argument is parsed into a header map for postWithHeaders. If it gives no entries,
     * the call becomes doPost(url, data).
     */
    @JavascriptInterface
    public String doPost(String url, String data, String params) {
        Map<String, String> headMap = parseParams(params);
        if (headMap.isEmpty()) {
            return doPost(url, data);
        }
        return UrlPolicy.getClient().postWithHeaders(url, data, headMap);
    }
}
