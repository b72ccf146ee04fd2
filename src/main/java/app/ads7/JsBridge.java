/*
 * Two-way message bridge between Java and the page in a WebView. Outgoing, call() builds a record
 * with a handler name, optional arguments and, when a callback is given, a generated id kept in
 * callbacks. postToWeb then turns the record into JSON, escapes it, wraps it in a script and
 * evaluates it on the UI thread. Incoming, postMessage hands page messages to handleMessage. A
 * message carrying a callback id goes to the matching pending callback, which is then removed. Any
 * other message is routed by name to an interceptor, with its Base64 JSON arguments decoded and a
 * reply callback that posts results back as an event. loadPage injects one asset script and loads
 * another, retrying after 200 ms when the injection result is empty or matches a fixed string.
 */
package app.ads7;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.picker.OptionPickerBuilder;
import app.bridge.JsCallback;
import app.errors.Interceptor2;
import ad.report.JsonUtils;

public class JsBridge {

    private final WebView webView;
    public Context context;

    /**
     * Pending replies keyed by the id string that call() generates; handleMessage removes each
     * entry when its reply arrives.
     */
    public HashMap<String, JsCallback> callbacks;
    /**
     * Handlers the page can invoke by name; addInterceptor replaces any handler already under the
     * same name.
     */
    public HashMap<String, Interceptor2> interceptors;

    /**
     * Incremented before use, so the first generated id ends in 1.
     */
    private Integer callbackSeed = 0;

    @SuppressLint("SetJavaScriptEnabled")
    public JsBridge(Context context, WebView webView) {

        this.context = context;
        this.webView = webView;

        callbacks = new HashMap<>();
        interceptors = new HashMap<>();

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        // addJavascriptInterface exposes only the @JavascriptInterface methods, postMessage and
        // receiveConsole, to page script under the registered names.
        webView.addJavascriptInterface(this, u3f4b.u1824.ᠤ(new byte[]{}, new byte[]{}));
        webView.addJavascriptInterface(this, u3f4b.u1824.ᠤ(new byte[]{}, new byte[]{}));
    }

    private void sendEvent(String event, Map data) {

        // Wraps an event name and its data in one record; the page receives it through the same
        // postToWeb path as call().
        HashMap<String, Object> record = new HashMap<>();
        record.put(u3f4b.u1824.ᠤ(new byte[]{}, new byte[]{}), event);
        record.put(u3f4b.u1824.ᠤ(new byte[]{}, new byte[]{}), data);
        postToWeb(record);
    }

    private String readAsset(Context context, String file) {

        // Stays the empty string if the asset cannot be opened or read. readLine strips line
        // breaks and none are re-added, so a file holding "a", newline, "b" yields "ab".
        String content = "";

        try {
            InputStream inputStream = context.getResources().getAssets().open(file);
            InputStreamReader isr = new InputStreamReader(inputStream);
            BufferedReader reader = new BufferedReader(isr);

            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            content = builder.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return content;
    }

    private void evaluateScript(String script) {

        try {
            // evaluateJavascript must run on the WebView's UI thread, which is why postToWeb posts
            // this call; any error here is swallowed.
            webView.evaluateJavascript(script, null);
        }
        catch (Throwable ignore) {
            System.out.println();
        }
    }

    private void handleMessage(String message) throws Throwable {

        if (message == null) {
            System.out.println(u3f4b.u1824.ᠤ(new byte[]{}, new byte[]{}));
            return;
        }

        // The whole message must be a JSON object; its fields select between the reply path and
        // the interceptor path below.
        Map<String, Object> record = (Map<String, Object>) JsonUtils.fromJson(message, new TypeToken<Map<String, Object>>(){}.getType());

        String callback = (String) record.get(u3f4b.u1824.ᠤ(new byte[]{}, new byte[]{}));

        // 回复之前 call() 发出的请求：交给登记的回调，然后移除
        if (callback != null) {

            JsCallback observer = callbacks.get(callback);
            Map data = (Map) record.get(u3f4b.u1824.ᠤ(new byte[]{}, new byte[]{}));

            if (observer != null) {
                observer.call(data);
            }

            // Removed even when no observer was registered, so each id is answered at most once.
            callbacks.remove(callback);
            return;
        }

        String event = (String) record.get(u3f4b.u1824.ᠤ(new byte[]{}, new byte[]{}));
        JsCallback rebound;

        // The reply callback handed to the interceptor: with an event name it posts the handler's
        // result back to the page as that event; without one, results only reach standard output.
        if (event != null) {
            rebound = args -> sendEvent(event, args);
        } else {
            rebound = args -> System.out.println(u3f4b.u1824.ᠤ(new byte[]{}, new byte[]{}));
        }

        String name = (String) record.get(u3f4b.u1824.ᠤ(new byte[]{}, new byte[]{}));
        Interceptor2 listener = interceptors.get(name);

        // An unknown handler name is reported on standard output and the message is dropped.
        if (listener == null) {
            String error = String.format(u3f4b.u1824.ᠤ(new byte[]{}, new byte[]{}), name);
            System.out.println(error);
            return;
        }

        // 参数为 Base64 编码的 JSON
        String params64 = (String) record.get(u3f4b.u1824.ᠤ(new byte[]{}, new byte[]{}));
        // Decoded bytes become text with the platform default charset, UTF-8 on Android; malformed
        // Base64 throws IllegalArgumentException, which propagates out of postMessage.
        String params = new String(Base64.decode(params64, Base64.DEFAULT));
        Map paramsMap = (Map) JsonUtils.fromJson(params, new TypeToken<Map<String, Object>>(){}.getType());
        listener.intercept(paramsMap, rebound);
    }

    // 转义 JSON 后在主线程中执行脚本，把消息传给网页
    private void postToWeb(Map<String, Object> message) {

        // Each replace works on the output of the previous one, so the order of this chain
        // matters.
        String data = new JSONObject(message).toString()
                .replace("\\", u3f4b.u1824.ᠤ(new byte[]{}, new byte[]{}))
                .replace("\"", u3f4b.u1824.ᠤ(new byte[]{}, new byte[]{}))
                .replace("'", u3f4b.u1824.ᠤ(new byte[]{}, new byte[]{}))
                .replace("\n", u3f4b.u1824.ᠤ(new byte[]{}, new byte[]{}))
                .replace("\r", u3f4b.u1824.ᠤ(new byte[]{}, new byte[]{}))
                .replace("\f", u3f4b.u1824.ᠤ(new byte[]{}, new byte[]{}))
                .replace("", u3f4b.u1824.ᠤ(new byte[]{}, new byte[]{}))
                .replace("", u3f4b.u1824.ᠤ(new byte[]{}, new byte[]{}));

        // The escaped JSON is substituted into a script template via String.format.
        String postMessage = String.format(u3f4b.u1824.ᠤ(new byte[]{}, new byte[]{}), data);

        // Posting moves evaluation to the UI thread, since callers such as handleMessage run on
        // the thread that calls JavaScript-interface methods.
        webView.post(() -> evaluateScript(postMessage));
    }

    // 脚本执行结果无效时 200ms 后重新加载
    private void checkAndRetry(String result) {

        // A null or empty result, or one equal to a fixed string, schedules loadPage again after
        // 200 ms; this repeats until the injected script returns something else.
        if(TextUtils.isEmpty(result) || TextUtils.equals(result, u3f4b.u1824.ᠤ(new byte[]{}, new byte[]{}))) {
            webView.postDelayed(this::loadPage, 200);
        }
    }

    /**
     * Without a callback, nothing is registered and no reply is routed. With one, two calls in a
     * row get ids made of a fixed prefix followed by 1, then 2. A null kwargs leaves the arguments
     * field out of the record.
     */
    public void call(String handler, HashMap<String, String> kwargs, JsCallback callback) {

        HashMap<String, Object> record = new HashMap<>();
        record.put(u3f4b.u1824.ᠤ(new byte[]{}, new byte[]{}), handler);

        if (kwargs != null) {
            record.put(u3f4b.u1824.ᠤ(new byte[]{}, new byte[]{}), kwargs);
        }

        // 有回调时生成序号并登记，等待网页回复
        if (callback != null) {

            callbackSeed++;
            String number = u3f4b.u1824.ᠤ(new byte[]{}, new byte[]{}) + callbackSeed;
            callbacks.put(number, callback);
            record.put(u3f4b.u1824.ᠤ(new byte[]{}, new byte[]{}), number);
        }

        postToWeb(record);
    }

    @JavascriptInterface
    public void postMessage(String message) throws Throwable {

        // Parsing or handler exceptions propagate out of this JavaScript-interface entry point.
        handleMessage(message);
    }

    public OptionPickerBuilder consoleListener;

    @JavascriptInterface
    public void receiveConsole(String message) {

        // Read once into a local so that a setConsoleListener(null) between the check and the call
        // cannot cause a null dereference.
        OptionPickerBuilder listener = consoleListener;
        if (listener != null) {
            listener.onConsoleMessage(message);
        }
    }

    public void removeInterceptor(String name) {

        interceptors.remove(name);
    }

    public void setConsoleListener(OptionPickerBuilder listener) {

        consoleListener = listener;
    }

    public void loadPage() {

        String content;
        String script;

        content = readAsset(context, u3f4b.u1824.ᠤ(new byte[]{}, new byte[]{}));
        // The first asset is injected as a script, and its result is checked asynchronously by
        // checkAndRetry.
        webView.evaluateJavascript(content, this::checkAndRetry);

        script = readAsset(context, u3f4b.u1824.ᠤ(new byte[]{}, new byte[]{}));
        // The second asset's text is appended to a fixed URL prefix and loaded.
        webView.loadUrl(u3f4b.u1824.ᠤ(new byte[]{}, new byte[]{}) + script);
    }

    public void addInterceptor(String name, Interceptor2 listener) {

        interceptors.put(name, listener);
    }

    /** Same as addInterceptor. */
    public void registerHandler(String name, Interceptor2 listener) {
        addInterceptor(name, listener);
    }

    /** Injects the bridge scripts again after the page (re)loads: same as loadPage. */
    public void resetState() {
        loadPage();
    }
}
