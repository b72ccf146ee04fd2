package com.app.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.app.account.AccountInfo;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * JSON request to the app's server: GET or POST of a parameter object to a base address plus a path.
 * The answer is an envelope {status, msg, model, ext}; "model" is handed to the callback as its data type
 * and "ext" as the account info. Callbacks run on the main thread.
 */
public class HttpRequest {
    public static final String KEY_STATUS = "status";
    public static final String KEY_MESSAGE = "msg";
    public static final String KEY_MODEL = "model";
    public static final String KEY_EXT = "ext";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();
    private static OkHttpClient client;

    private final boolean post;
    private final String url;
    private JSONObject params = new JSONObject();
    private boolean useOkHttp;

    private HttpRequest(boolean post, String base, String path) {
        this.post = post;
        this.url = join(base, path);
    }

    public static HttpRequest newPost(String base, String path) {
        return new HttpRequest(true, base, path);
    }

    public static HttpRequest newGet(String base, String path) {
        return new HttpRequest(false, base, path);
    }

    /** Same as newGet. */
    public static HttpRequest create(String base, String path) {
        return newGet(base, path);
    }

    /** Joins a base address and a path; a path that is a full address is used as it is. */
    static String join(String base, String path) {
        if (path == null) {
            path = "";
        }
        if (path.startsWith("http://") || path.startsWith("https://") || TextUtils.isEmpty(base)) {
            return path;
        }
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.endsWith("/") && !path.startsWith("/") && !path.isEmpty()) {
            return base + "/" + path;
        }
        return base + path;
    }

    public HttpRequest setParams(JSONObject params) {
        this.params = params != null ? params : new JSONObject();
        return this;
    }

    public HttpRequest putParam(String key, Object value) {
        if (key == null) {
            return this;
        }
        try {
            params.put(key, value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    /** Sends the request through the plain OkHttp client (no other transport exists here). */
    public HttpRequest setUseOkHttp() {
        this.useOkHttp = true;
        return this;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public <T> void send(final JsonCallback<T> callback) {
        Request request;
        try {
            request = buildRequest();
        } catch (IllegalArgumentException e) {
            deliverFailure(callback, -1, "bad url: " + url, null);
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(callback, -1, String.valueOf(e.getMessage()), null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body = null;
                try (ResponseBody responseBody = response.body()) {
                    if (responseBody != null) {
                        body = responseBody.string();
                    }
                } catch (IOException e) {
                    deliverFailure(callback, response.code(), String.valueOf(e.getMessage()), null);
                    return;
                }
                if (!response.isSuccessful()) {
                    deliverFailure(callback, response.code(), response.message(), body);
                    return;
                }
                final String text = body;
                MAIN.post(() -> handleBody(callback, text));
            }
        });
    }

    private Request buildRequest() {
        if (post) {
            return new Request.Builder().url(url).post(RequestBody.create(JSON, params.toString())).build();
        }
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException(url);
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            builder.addQueryParameter(key, String.valueOf(params.opt(key)));
        }
        return new Request.Builder().url(builder.build()).get().build();
    }

    private static <T> void deliverFailure(final JsonCallback<T> callback, final int code, final String msg, final String data) {
        if (callback == null) {
            return;
        }
        MAIN.post(() -> {
            callback.onFailure(code, msg, data);
            callback.onFinish(false);
        });
    }

    private static <T> void handleBody(JsonCallback<T> callback, String body) {
        if (callback == null) {
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(body == null ? "" : body);
        } catch (JSONException e) {
            callback.onFailure(-2, "bad response", body);
            callback.onFinish(false);
            return;
        }
        callback.onBeforeParse(json);
        int status = json.optInt(KEY_STATUS, -1);
        if (status != 0) {
            callback.onFailure(status, json.optString(KEY_MESSAGE), json.optString(KEY_MODEL, null));
            callback.onFinish(false);
            return;
        }
        JSONObject ext = json.optJSONObject(KEY_EXT);
        if (ext != null) {
            callback.onConfig(GSON.fromJson(ext.toString(), AccountInfo.class));
        }
        callback.onData(parse(callback.type, json.opt(KEY_MODEL)));
        callback.onFinish(true);
    }

    @SuppressWarnings("unchecked")
    private static <T> T parse(Class<T> type, Object model) {
        if (model == null || model == JSONObject.NULL || type == null) {
            return null;
        }
        if (type.isInstance(model)) {
            return (T) model;
        }
        if (type == String.class) {
            return (T) model.toString();
        }
        try {
            return GSON.fromJson(model.toString(), type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Receives the answer. Order: onBeforeParse (whole envelope), onConfig (ext), onData (model), onFinish(true);
     * or onFailure, which hands on to onError, then onFinish(false).
     */
    public static class JsonCallback<T> {
        final Class<T> type;

        public JsonCallback(Class<T> type) {
            this.type = type;
        }

        public void onBeforeParse(JSONObject json) {
        }

        public void onData(T data) {
        }

        public void onConfig(AccountInfo ext) {
        }

        public void onFailure(int code, String message, String data) {
            onError(code, message, data);
        }

        public void onError(int code, String message, String data) {
            onError(TextUtils.isEmpty(data) ? message : data);
        }

        public void onError(String message) {
        }

        public void onFinish(boolean success) {
        }
    }

    /** The same callback under the name some callers use. */
    public static class ResponseCallback<T> extends JsonCallback<T> {
        public ResponseCallback(Class<T> type) {
            super(type);
        }
    }
}
