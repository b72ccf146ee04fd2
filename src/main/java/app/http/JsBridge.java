/*
 * Links native code with JavaScript in a WebView. The constructor turns on JavaScript and exposes
 * this object to the page, loadWebView injects script read from assets, and the page sends JSON
 * messages back through postMessage. Each incoming message either answers an earlier native call,
 * matched by the id stored in callbacks, or asks a handler registered under a method name to run,
 * with its reply sent back through sendResponse. Outgoing traffic from call, callJsWithBody and
 * sendResponse is serialized, rewritten and run on the WebView's thread by dispatchScript. The
 * callbacks and handlers maps and the callbackId counter are shared across these paths.
 */
package app.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.picker.OptionPickerBuilder;

import app.bridge.JsCallback;

import app.errors.Interceptor2;

import app.json.JsonUtils;

import StringCipher.StringDecoder;

public class JsBridge {
    public Context context;
    private final WebView webView;
    /**
     * Counter for outgoing callback ids; it is incremented before use, so the first id suffix is
     * 1.
     */
    private Integer callbackId = 0;
    /**
     * Pending replies keyed by the id sent with a call; the entry is removed when a reply with
     * that id arrives.
     */
    public HashMap<String, JsCallback> callbacks;
    /**
     * Native handlers looked up by method name for requests from the page; filled by
     * registerHandler.
     */
    public HashMap<String, Interceptor2> handlers;

    @SuppressLint("SetJavaScriptEnabled")
    public JsBridge(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
        this.callbacks = new HashMap<>();
        this.handlers = new HashMap<>();
        WebSettings settings = webView.getSettings();
        // 设置支持JS
        settings.setJavaScriptEnabled(true);
        // The same object is exposed under two names from StringDecoder, so the page can reach
        // postMessage and receiveConsole through either name.
        webView.addJavascriptInterface(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
        webView.addJavascriptInterface(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Result callback for the script injected by loadWebView: an empty result, or one equal to a
     * string from StringDecoder, schedules loadWebView again after 200 ms, so loading repeats
     * until the script returns something else.
     */
    private void onScriptResult(String result) {
        if (TextUtils.isEmpty(result) || TextUtils.equals(result, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            webView.postDelayed(this::loadWebView, 200);
        }
    }

    private void onMessage(String message) throws Throwable {
        if (message == null) {
            System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // The message is a JSON object; if it has a response-id entry it is a reply to a native
        // call, otherwise it is a request from the page.
        Map<String, Object> map = (Map<String, Object>) JsonUtils.fromJson(message, new TypeToken<Map<String, Object>>() {
        }.getType());
        String response = (String) map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (response != null) {
            JsCallback callback = callbacks.get(response);
            Map<String, Object> params = (Map<String, Object>) map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (callback != null) {
                callback.call(params);
            }
            // The id is removed even when no callback was stored, so each reply id is used once
            // and a second reply with the same id finds nothing.
            callbacks.remove(response);
        } else {
            String callback = (String) map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // When the page supplied a callback id, the handler's result is sent back under that
            // id; otherwise the result is only logged.
            JsCallback jsCb = callback != null ? (params) -> {
                sendResponse(callback, params);
            } : (params) -> {
                System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}));
            };
            String method = (String) map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Interceptor2 handler = handlers.get(method);
            // An unknown method name is logged and dropped, and the page gets no reply.
            if (handler == null) {
                String log = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), method);
                System.out.println(log);
                return;
            }
            // Request parameters arrive as Base64 text of a JSON object, the same form that
            // callJsWithBody sends.
            String paramB64 = (String) map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Map<String, Object> params = (Map<String, Object>) JsonUtils.fromJson(new String(Base64.decode(paramB64, Base64.DEFAULT)), new TypeToken<Map<String, Object>>() {
            }.getType());
            handler.intercept(params, jsCb);
        }
    }

    private void sendResponse(String response, Map<String, Object> params) {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), response);
        paramsMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        dispatchScript(paramsMap);
    }

    /**
     * Converts the map to JSON, replaces backslash, quote, apostrophe and control characters with
     * strings from StringDecoder in the order shown, then formats the result into a script and
     * posts it for execution.
     */
    private void dispatchScript(Map<String, Object> params) {
        String jsonString = new JSONObject(params).toString()
                .replace("\\", StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replace("\"", StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replace("'", StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replace("\n", StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replace("\r", StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replace("\f", StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replace("", StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replace("", StringDecoder.decode(new byte[]{}, new byte[]{}));
        String js = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonString);
        // evaluateJavascript is run through post so that it executes on the WebView's own thread,
        // whichever thread called in.
        webView.post(() -> {
            runScript(js);
        });
    }

    private void runScript(String js) {
        try {
            // Any failure is caught and only a blank line is printed, so a script error never
            // reaches the caller; no result callback is requested.
            webView.evaluateJavascript(js, null);
        } catch (Throwable throwable) {
            System.out.println();
        }
    }

    /**
     * Reads an asset into one string; the lines are joined without their line breaks, and any
     * failure returns an empty string.
     */
    private String readAsset(Context context, String name) {
        try {
            InputStreamReader inputReader = new InputStreamReader(context.getResources()
                    .getAssets().open(name));
            BufferedReader bufReader = new BufferedReader(inputReader);
            StringBuilder stringBuilder = new StringBuilder();
            while (true) {
                String line = bufReader.readLine();
                if (line == null) break;
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A later registration under the same name replaces the earlier handler.
     */
    public void registerHandler(String name, Interceptor2 handler) {
        handlers.put(name, handler);
    }

    public void unregisterHandler(String name) {
        handlers.remove(name);
    }

    /**
     * Entry point the page calls with a message; it is passed straight to onMessage.
     */
    @JavascriptInterface
    public void postMessage(String message) throws Throwable {
        onMessage(message);
    }

    public OptionPickerBuilder consoleListener;

    /**
     * Forwards the page's console text to the listener set by setConsoleListener, or drops it if
     * no listener is set.
     */
    @JavascriptInterface
    public void receiveConsole(String message) {
        if (consoleListener != null) consoleListener.onConsoleMessage(message);
    }

    /**
     * Evaluates the first asset's script, whose result drives the retries in onScriptResult, then
     * loads a URL built from a prefix and the second asset's contents.
     */
    public void loadWebView() {
        String jsSrc = readAsset(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        webView.evaluateJavascript(jsSrc, this::onScriptResult);
        String bridgeSrc = readAsset(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        webView.loadUrl(StringDecoder.decode(new byte[]{}, new byte[]{}) + bridgeSrc);
    }

    /**
     * Sends a request to the page. When a callback is given, it gets the next id (on the first
     * call, the StringDecoder prefix plus 1) and is stored in callbacks, and the same id travels
     * with the message so onMessage can match the reply.
     */
    public void call(String name, Map<String, Object> params, JsCallback callback) {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
        if (params != null) {
            paramsMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        }
        if (callback != null) {
            callbackId += 1;
            String response = StringDecoder.decode(new byte[]{}, new byte[]{}) + callbackId;
            callbacks.put(response, callback);
            paramsMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), response);
        }
        dispatchScript(paramsMap);
    }


    /**
     * Works like call, except params are sent as Base64 of their UTF-8 JSON, and are left out when
     * params is null or serializes to empty text.
     */
    public void callJsWithBody(String name, Map<String, Object> params, JsCallback callback) {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
        if (params != null) {
            String json = JsonUtils.toJson(params);
            if (!TextUtils.isEmpty(json)) {
                paramsMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
            }
        }
        if (callback != null) {
            callbackId += 1;
            String response = StringDecoder.decode(new byte[]{}, new byte[]{}) + callbackId;
            callbacks.put(response, callback);
            paramsMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), response);
        }
        dispatchScript(paramsMap);
    }

    public void setConsoleListener(OptionPickerBuilder listener) {
        this.consoleListener = listener;
    }
}
