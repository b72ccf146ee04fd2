package app.net2;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.brivolix.ata.SchemeToken;
import com.core.form.data.FormData;
import com.core.payload.Payload;
import com.google.gson.Gson;
import com.mobile.data.bean.DeviceRiskInfo;
import com.zalsaria.model2.DeviceInfo;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import app.ads.LoadCallback;
import app.callback.ObjectCallback;
import app.common2.RequestApi;
import app.map3.StringResolver;
import app.net.AppConstants;
import app.task.TaskRunner;

/**
 * The app's backend client (app.common2.RequestApi, shared through app.http.UrlPolicy): OkHttp calls, answers on the
 * main looper. A path is joined to the backend's base address (StringResolver.getBaseUrl(), else AppConstants.BASE_URL);
 * both are hidden strings, so with them empty every call to the backend fails and the callers take their error path.
 * The named calls' paths are this class's own names (the server's are not known).
 */
public class ApiClient implements RequestApi {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final String PATH_USER_INFO = "user/info";
    private static final String PATH_LOGIN = "user/login";
    private static final String PATH_LOGOUT = "user/logout";
    private static final String PATH_REGISTER = "user/register";
    private static final String PATH_UPDATE = "user/update";
    private static final String PATH_AUTH_TOKEN = "auth/token";
    private static final String PATH_VERIFY = "auth/verify";
    private static final String PATH_VERSION = "app/version";
    private static final String PATH_CONFIG = "app/config";
    private static final String PATH_DETAIL = "app/detail";
    private static final String PATH_PAY = "pay/submit";
    private static final String PATH_ORDER = "pay/order";
    private static final String PATH_FEEDBACK = "feedback";
    private static final String PATH_REPORT = "report";
    private static final String PATH_RECORD = "record";
    private static final String PATH_DEVICE = "device";
    private static final String PATH_PARAMS = "params";

    private final OkHttpClient http = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(chain -> {
                Request request = chain.request();
                String token = validToken();
                if (token != null && request.header("Authorization") == null) {
                    request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                }
                return chain.proceed(request);
            })
            .build();
    private final Map<String, Integer> retries = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private volatile String savedToken;
    private volatile long savedTokenExpiry;

    // ---- addresses and requests ----

    private String validToken() {
        String token = savedToken;
        return !TextUtils.isEmpty(token) && System.currentTimeMillis() < savedTokenExpiry ? token : null;
    }

    /** The full address of a path: an absolute address as it is, else the backend's base address + the path. */
    private static String url(String path) {
        if (path == null) {
            path = "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String base = StringResolver.getBaseUrl();
        if (TextUtils.isEmpty(base)) {
            base = AppConstants.BASE_URL;
        }
        if (TextUtils.isEmpty(base)) {
            return path;
        }
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.endsWith("/") && !path.isEmpty() && !path.startsWith("/")) {
            return base + "/" + path;
        }
        return base + path;
    }

    /** The address with the params added as query parameters, or null when it is not a valid http(s) address. */
    private static HttpUrl httpUrl(String url, JSONObject params) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            return null;
        }
        if (params == null || params.length() == 0) {
            return parsed;
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        java.util.Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = params.opt(key);
            if (value != null && value != JSONObject.NULL) {
                builder.addQueryParameter(key, value.toString());
            }
        }
        return builder.build();
    }

    private static Request getRequest(String url, JSONObject params, Map<String, String> headers) {
        HttpUrl u = httpUrl(url, params);
        if (u == null) {
            return null;
        }
        Request.Builder builder = new Request.Builder().url(u).get();
        addHeaders(builder, headers);
        return builder.build();
    }

    private static Request postRequest(String url, RequestBody body, Map<String, String> headers) {
        HttpUrl u = httpUrl(url, null);
        if (u == null) {
            return null;
        }
        Request.Builder builder = new Request.Builder().url(u).post(body);
        addHeaders(builder, headers);
        return builder.build();
    }

    private static Request postJsonRequest(String url, String json) {
        return postRequest(url, RequestBody.create(json == null ? "{}" : json, JSON), null);
    }

    private static void addHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    builder.header(e.getKey(), e.getValue());
                }
            }
        }
    }

    private static String json(JSONObject o) {
        return o == null ? "{}" : o.toString();
    }

    private static void fail(LoadCallback callback, int code, String message, String body) {
        if (callback != null) {
            TaskRunner.post(() -> callback.onError(code, message, body));
        }
    }

    private static String invalidAddress(String url) {
        return "invalid address: " + url;
    }

    /** Enqueues the call (retrying network failures as often as setRetryCount says for its path); answers on the main looper. */
    private void enqueue(String key, Request request, LoadCallback callback) {
        if (request == null) {
            fail(callback, -1, invalidAddress(key), null);
            return;
        }
        Integer times = retries.get(key == null ? "" : key);
        enqueue(request, times == null ? 0 : times, callback);
    }

    private void enqueue(Request request, int retriesLeft, LoadCallback callback) {
        http.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (retriesLeft > 0 && !call.isCanceled()) {
                    enqueue(request, retriesLeft - 1, callback);
                } else {
                    fail(callback, -1, e.getMessage(), null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                deliver(response, callback);
            }
        });
    }

    private static void deliver(Response response, LoadCallback callback) {
        try (Response r = response) {
            ResponseBody body = r.body();
            String text = body == null ? null : body.string();
            if (callback == null) {
                return;
            }
            if (r.isSuccessful()) {
                TaskRunner.post(() -> callback.onSuccess(text));
            } else {
                fail(callback, r.code(), r.message(), text);
            }
        } catch (IOException e) {
            fail(callback, -1, e.getMessage(), null);
        }
    }

    /** Runs the call on this thread and gives the body of a successful answer, else null. */
    private String execute(Request request) {
        if (request == null) {
            return null;
        }
        try (Response r = http.newCall(request).execute()) {
            ResponseBody body = r.body();
            return r.isSuccessful() && body != null ? body.string() : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** A LoadCallback that hands the answer on to an ObjectCallback as a JSON object. */
    private static LoadCallback toObject(ObjectCallback callback) {
        return new LoadCallback() {
            @Override
            public void onSuccess(String content) {
                if (callback == null) {
                    return;
                }
                try {
                    callback.onSuccess(new JSONObject(TextUtils.isEmpty(content) ? "{}" : content));
                } catch (Exception e) {
                    callback.onError(-1, e.getMessage());
                }
            }

            @Override
            public void onError(int code, String message, String raw) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        };
    }

    private void postJsonTo(String path, String json, LoadCallback callback) {
        enqueue(path, postJsonRequest(url(path), json), callback);
    }

    private void getFrom(String path, JSONObject params, LoadCallback callback) {
        enqueue(path, getRequest(url(path), params, null), callback);
    }

    // ---- RequestApi ----

    @Override
    public void sendRaw(String path, JSONObject body, LoadCallback callback) {
        postJsonTo(path, json(body), callback);
    }

    @Override
    public void postJson(String endpoint, JSONObject body, ObjectCallback result) {
        postJsonTo(endpoint, json(body), toObject(result));
    }

    @Override
    public void enqueueRequest(String endpoint, JSONObject params) {
        postJsonTo(endpoint, json(params), null);
    }

    @Override
    public void cancelAll() {
        http.dispatcher().cancelAll();
    }

    @Override
    public void requestString(String key, LoadCallback callback) {
        getFrom(key, null, callback);
    }

    /** Posts the body to the path on this thread (on a background one when called on the main thread). */
    @Override
    public void requestByPair(String param1, String param2, LoadCallback callback) {
        Request request = postJsonRequest(url(param1), param2);
        if (request == null) {
            fail(callback, -1, invalidAddress(param1), null);
            return;
        }
        Runnable run = () -> {
            try {
                deliver(http.newCall(request).execute(), callback);
            } catch (IOException e) {
                fail(callback, -1, e.getMessage(), null);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            TaskRunner.execute(run);
        } else {
            run.run();
        }
    }

    @Override
    public void setRetryCount(String key, int count) {
        retries.put(key == null ? "" : key, Math.max(0, count));
    }

    @Override
    public Response executeCall(String url, JSONObject params, Map<String, String> headers) {
        Request request = getRequest(url, params, headers);
        if (request == null) {
            return null;
        }
        try {
            return http.newCall(request).execute();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void postJsonWithResult(String path, JSONObject data, ObjectCallback callback) {
        postJsonTo(path, json(data), toObject(callback));
    }

    @Override
    public void requestUserInfo(LoadCallback callback) {
        getFrom(PATH_USER_INFO, null, callback);
    }

    @Override
    public ApiClient getClient() {
        return this;
    }

    @Override
    public void requestWithPair(String key, String value, LoadCallback callback) {
        postJsonTo(key, value, callback);
    }

    @Override
    public void sendJsonRequest(JSONObject json, LoadCallback callback) {
        postJsonTo("", json(json), callback);
    }

    /** A basic credential of the two values (Base64 of "param1:param2"). */
    @Override
    public String buildToken(String param1, String param2) {
        String pair = (param1 == null ? "" : param1) + ":" + (param2 == null ? "" : param2);
        return Base64.encodeToString(pair.getBytes(), Base64.NO_WRAP);
    }

    /** The full address of path/param1 with the query added; null when it is not a valid address. */
    @Override
    public String buildUrl(String path, String param1, Map<String, String> query) {
        HttpUrl u = httpUrl(url(path), null);
        if (u == null) {
            return null;
        }
        HttpUrl.Builder builder = u.newBuilder();
        if (!TextUtils.isEmpty(param1)) {
            builder.addPathSegments(param1);
        }
        if (query != null) {
            for (Map.Entry<String, String> e : query.entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        return builder.build().toString();
    }

    @Override
    public void submitPayment(DeviceRiskInfo riskInfo, LoadCallback callback) {
        postJsonTo(PATH_PAY, gson.toJson(riskInfo), callback);
    }

    @Override
    public void requestLogout(LoadCallback callback) {
        postJsonTo(PATH_LOGOUT, "{}", callback);
    }

    @Override
    public void requestVersion(LoadCallback callback) {
        getFrom(PATH_VERSION, null, callback);
    }

    @Override
    public void requestDetail(String id, LoadCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
        } catch (Exception ignored) {
        }
        getFrom(PATH_DETAIL, params, callback);
    }

    @Override
    public void submitFormWithCallback(FormData formData, LoadCallback callback) {
        if (formData == null) {
            fail(callback, -1, "no form", null);
            return;
        }
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : formData.getFields().entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                body.add(e.getKey(), e.getValue());
            }
        }
        enqueue(formData.getPath(), postRequest(url(formData.getPath()), body.build(), null), callback);
    }

    /** The MD5 (hex) of the path followed by the params' JSON text. */
    @Override
    public String signRequest(String path, JSONObject params) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(((path == null ? "" : path) + json(params)).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void requestConfig(LoadCallback callback) {
        getFrom(PATH_CONFIG, null, callback);
    }

    @Override
    public void saveRecord(String type, String id, JSONObject data) {
        JSONObject body = new JSONObject();
        try {
            body.put("type", type);
            body.put("id", id);
            body.put("data", data);
        } catch (Exception ignored) {
        }
        postJsonTo(PATH_RECORD, body.toString(), null);
    }

    @Override
    public void submitForm(FormData formData) {
        submitFormWithCallback(formData, null);
    }

    @Override
    public void sendRegister(JSONObject json, LoadCallback callback) {
        postJsonTo(PATH_REGISTER, json(json), callback);
    }

    @Override
    public void sendLogin(JSONObject json, LoadCallback callback) {
        postJsonTo(PATH_LOGIN, json(json), callback);
    }

    @Override
    public void uploadFile(DeviceInfo deviceInfo, LoadCallback callback) {
        postJsonTo(PATH_DEVICE, deviceInfo == null ? "{}" : json(deviceInfo.toJsonObj()), callback);
    }

    @Override
    public void sendUpdate(JSONObject json, LoadCallback callback) {
        postJsonTo(PATH_UPDATE, json(json), callback);
    }

    @Override
    public void sendFeedback(JSONObject json, LoadCallback callback) {
        postJsonTo(PATH_FEEDBACK, json(json), callback);
    }

    @Override
    public void sendOrder(JSONObject json, LoadCallback callback) {
        postJsonTo(PATH_ORDER, json(json), callback);
    }

    @Override
    public void sendReport(JSONObject json, LoadCallback callback) {
        postJsonTo(PATH_REPORT, json(json), callback);
    }

    @Override
    public void sendParams(Map<String, Object> params, LoadCallback callback) {
        postJsonTo(PATH_PARAMS, params == null ? "{}" : new JSONObject(params).toString(), callback);
    }

    @Override
    public void submitPayload(Payload payload) {
        if (payload != null) {
            postJsonTo(payload.getPath(), json(payload.getBody()), null);
        }
    }

    /** GET on this thread: the body of a successful answer, else null. */
    @Override
    public String get(String url, JSONObject params) {
        return execute(getRequest(url, params, null));
    }

    /** POST of the body on this thread: the body of a successful answer, else null. */
    @Override
    public String post(String url, String body) {
        return postWithHeaders(url, body, null);
    }

    @Override
    public String postWithHeaders(String url, String body, Map<String, String> headers) {
        return execute(postRequest(url, RequestBody.create(body == null ? "" : body, JSON), headers));
    }

    /** Asks the backend (on this thread) for the sign-in scheme code and token; null when there is no answer. */
    @Override
    public SchemeToken getAuthTokenInfo() {
        String body = execute(getRequest(url(PATH_AUTH_TOKEN), null, null));
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        try {
            return gson.fromJson(body, SchemeToken.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public void verifyToken(String token, LoadCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("token", token);
        } catch (Exception ignored) {
        }
        postJsonTo(PATH_VERIFY, body.toString(), callback);
    }

    /** Keeps the verified token until it expires (expiresIn seconds); it is sent with later calls as a bearer token. */
    @Override
    public void saveToken(String token, int expiresIn) {
        savedToken = token;
        savedTokenExpiry = expiresIn > 0 ? System.currentTimeMillis() + expiresIn * 1000L : Long.MAX_VALUE;
    }
}
