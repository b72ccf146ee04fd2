package app.net;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.ConnectException;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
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
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import app.ads.LoadCallback;

import app.config.HttpDnsResolver;

import app.http.AdEventListener;

import app.data.RequestInterceptor;

import location.RequestBodyInterceptor;

import app.callback.ObjectCallback;

import app.request.RequestTask;

import app.task.TaskRunner;

import app.util.NetworkUtils;

import app.ads2.AdSdkManager;

import app.device.DeviceUtils;

import app.strings.StringDecoder;

/**
 * HTTP网络请求服务类，基于OkHttp框架实现
 * <p>
 * 核心功能：
 * 1. 提供同步和异步的HTTP请求能力（GET、POST、PUT）
 * 2. 支持自定义请求头和参数拼接
 * 3. 满足条件时添加调试日志拦截器
 * 4. 网络异常时切换到DNS回退客户端重试
 */
public class HttpService implements AdEventListener {

    private static final MediaType BODY_MEDIA_TYPE = MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));

    private final OkHttpClient client;

    private final OkHttpClient longClient;

    private OkHttpClient dnsClient;

    /**
     * 构造方法，初始化OkHttpClient实例
     */
    public HttpService() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).addInterceptor(new RequestInterceptor()).addInterceptor(new RequestBodyInterceptor());
        boolean inAssetList = DeviceUtils.isInAssetList(AdSdkManager.getInstance().getContext(), AdSdkManager.getInstance().getHelperId());
        boolean isShieldAllowed = AdSdkManager.getInstance().isShieldAllowed();
        if (!inAssetList) {//不使用代理
            builder.proxy(Proxy.NO_PROXY);
        }
        if (isShieldAllowed || inAssetList) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> {
                if (!TextUtils.isEmpty(message)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            });
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(interceptor);
        }
        client = builder.build();
        longClient = client.newBuilder().connectTimeout(1, TimeUnit.DAYS).readTimeout(1, TimeUnit.DAYS).writeTimeout(1, TimeUnit.DAYS).build();
        dnsClient = client.newBuilder().dns(new HttpDnsResolver()).build();
    }

    /**
     * 同步请求方法，通过CountDownLatch阻塞等待请求完成
     *
     * @param request 请求对象
     * @return 响应字符串
     */
    private String executeSync(Request request) {
        final String[] response = new String[1];
        final CountDownLatch latch = new CountDownLatch(1);
        enqueueRequest(false, request, new LoadCallback() {
            @Override
            public void onSuccess(String data) {
                response[0] = data;
                latch.countDown();
            }

            @Override
            public void onError(int code, String msg, String errorData) {
                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorData);
                } catch (Throwable ignored) {
                }
                response[0] = json.toString();
                latch.countDown();
            }
        });
        try {
            latch.await();
        } catch (InterruptedException ignored) {
        }
        return response[0];
    }

    /**
     * 获取当前OkHttpClient实例（线程安全）
     *
     * @param useDnsFallback 是否使用DNS回退客户端
     * @return OkHttpClient实例
     */
    private synchronized OkHttpClient getClient(boolean useDnsFallback) {
        return useDnsFallback ? dnsClient : client;
    }

    /**
     * 异步执行网络请求，网络异常时切换到DNS回退客户端重试，结果通过回调返回
     *
     * @param useDnsFallback 是否使用DNS回退客户端
     * @param request        请求对象
     * @param callback       请求回调
     */
    private void enqueueRequest(final boolean useDnsFallback, final Request request, final LoadCallback callback) {
        getClient(useDnsFallback).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull final IOException e) {
                boolean networkAvailable = NetworkUtils.isNetworkAvailable(AdSdkManager.getInstance().getContext());
                if (!useDnsFallback && networkAvailable && (e instanceof UnknownHostException || e instanceof ConnectException || e instanceof SocketTimeoutException)) {
                    //重试
                    retryEnqueue(HttpService.this, true, request, callback);
                } else {
                    TaskRunner.post(() -> {
                        if (callback != null) {
                            callback.onError(-1, e.getMessage(), null);
                        }
                    });
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull final Response response) throws IOException {
                String errMsg;
                if (callback != null) {
                    if (response.isSuccessful()) {
                        String str = null;
                        ResponseBody body = response.body();
                        if (body != null) {
                            str = body.string();
                        }
                        final String finalStr = str;
                        TaskRunner.post(() -> callback.onSuccess(finalStr));
                    } else {
                        errMsg = response.message();
                        String str = null;
                        Response raw = response.networkResponse();
                        if (raw != null) {
                            ResponseBody body = raw.body();
                            if (body != null) {
                                str = body.string();
                            }
                        }
                        final String finalStr = str;
                        final String finalErrMsg = errMsg;
                        TaskRunner.post(() -> callback.onError(response.code(), finalErrMsg, finalStr));
                    }
                }
            }
        });
    }

    /**
     * 重试入队
     *
     * @param httpService    执行请求的服务实例
     * @param useDnsFallback 是否使用DNS回退客户端
     * @param request        请求对象
     * @param callback       请求回调
     */
    public static void retryEnqueue(HttpService httpService, boolean useDnsFallback, Request request, LoadCallback callback) {
        httpService.enqueueRequest(useDnsFallback, request, callback);
    }


    /**
     * 构建带有查询参数的完整URL
     *
     * @param url   基础URL
     * @param param 查询参数JSON对象
     * @return 完整的URL字符串
     */
    private String buildUrl(String url, JSONObject param) {
        String urlString = url;
        if (param != null && param.length() > 0) {
            HttpUrl parse = HttpUrl.parse(url);
            if (parse == null) {
                return null;
            }
            HttpUrl.Builder builder = new HttpUrl.Builder().scheme(parse.scheme()).host(parse.host()).port(parse.port());
            List<String> pathSegments = parse.pathSegments();
            for (String pathSegment : pathSegments) {
                builder.addPathSegment(pathSegment);
            }
            Iterator<String> iterator = param.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = param.opt(key);
                if (value != null) {
                    builder.addQueryParameter(key, value.toString());
                }
            }
            HttpUrl httpUrl = builder.build();
            urlString = httpUrl.toString();
        }
        return urlString;
    }

    /**
     * 异步PUT请求，支持请求体和回调
     *
     * @param url      请求URL
     * @param reqBody  请求体字符串
     * @param callback 请求回调
     */
    @Override
    public void putAsync(String url, String reqBody, LoadCallback callback) {
        try {
            if (TextUtils.isEmpty(reqBody)) {
                reqBody = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            RequestBody requestBody = RequestBody.create(reqBody, BODY_MEDIA_TYPE);
            final Request request = new Request.Builder().url(url).put(requestBody).build();
            enqueueRequest(false, request, callback);
        } catch (Throwable e) {
            if (callback != null) {
                callback.onError(-1, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + e, null);
            }
        }
    }

    /**
     * 异步POST请求，支持请求参数和返回对象的回调
     *
     * @param url      请求URL
     * @param param    请求参数JSON对象
     * @param callback 对象回调
     */
    @Override
    public void postAsync(String url, JSONObject param, ObjectCallback callback) {
        try {
            String body = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (param != null) {
                body = param.toString();
            }
            RequestBody requestBody = RequestBody.create(body, BODY_MEDIA_TYPE);
            Request request = new Request.Builder().url(url).post(requestBody).header(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).build();
            RequestTask requestTask = new RequestTask(request, callback);
            requestTask.execute(longClient);
        } catch (Throwable e) {
        }
    }

    @Override
    public String getSync(String url, JSONObject param) {
        try {
            url = buildUrl(url, param);
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            Request request = new Request.Builder().url(url).get().build();
            return executeSync(request);
        } catch (Throwable e) {
        }
        return null;
    }

    @Override
    public Response getResponse(String url, JSONObject param, Map<String, String> headerParam) {
        String geUrl = buildUrl(url, param);
        if (TextUtils.isEmpty(geUrl)) {
            return null;
        }
        Request.Builder builder = new Request.Builder().url(geUrl).get();
        if (headerParam != null) {
            Set<String> keySet = headerParam.keySet();
            for (String key : keySet) {
                String value = headerParam.get(key);
                builder.header(key, value);
            }
        }
        Request request = builder.build();
        Response execute = null;
        try {
            execute = getClient(false).newCall(request).execute();
        } catch (Throwable e) {
            // 切换到DNS回退客户端重试
            boolean networkAvailable = NetworkUtils.isNetworkAvailable(AdSdkManager.getInstance().getContext());
            if (networkAvailable && (e instanceof UnknownHostException || e instanceof ConnectException || e instanceof SocketTimeoutException)) {
                try {
                    execute = getClient(true).newCall(request).execute();
                } catch (Throwable ignored) {
                }
            }
        }
        return execute;
    }

    /**
     * 异步GET请求，支持返回对象的回调
     *
     * @param url      请求URL
     * @param param    请求参数JSON对象
     * @param callback 对象回调
     */
    @Override
    public void getAsync(String url, JSONObject param, ObjectCallback callback) {
        try {
            url = buildUrl(url, param);
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Request request = new Request.Builder().url(url).header(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).build();
            RequestTask requestTask = new RequestTask(request, callback);
            requestTask.execute(longClient);
        } catch (Throwable e) {
        }
    }

    /**
     * 带回调的GET请求方法
     *
     * @param url      请求URL
     * @param param    查询参数
     * @param callback 请求回调
     */
    @Override
    public void getWithCallback(String url, JSONObject param, LoadCallback callback) {
        try {
            String geUrl = buildUrl(url, param);
            if (TextUtils.isEmpty(geUrl)) {
                if (callback != null) {
                    callback.onError(-1, StringDecoder.decode(new byte[]{}, new byte[]{}) + url, null);
                }
                return;
            }
            Request request = new Request.Builder().url(geUrl).get().build();
            enqueueRequest(false, request, callback);
        } catch (Throwable e) {
            if (callback != null) {
                callback.onError(-1, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + e, null);
            }
        }
    }

    @Override
    public void postWithCallback(String url, String reqBody, LoadCallback callback) {
        try {
            if (TextUtils.isEmpty(reqBody)) {
                reqBody = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            final Request request = new Request.Builder().post(RequestBody.create(reqBody, BODY_MEDIA_TYPE)).url(url).build();
            enqueueRequest(false, request, callback);
        } catch (Throwable e) {
            if (callback != null) {
                callback.onError(-1, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + e, null);
            }
        }
    }

    @Override
    public String postSyncWithHeaders(String url, String reqBody, Map<String, String> headersMap) {
        try {
            if (TextUtils.isEmpty(reqBody)) {
                reqBody = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            RequestBody requestBody = RequestBody.create(reqBody, BODY_MEDIA_TYPE);
            Request.Builder builder = new Request.Builder().url(url).post(requestBody);
            if (headersMap != null) {
                Set<String> keySet = headersMap.keySet();
                for (String key : keySet) {
                    String value = headersMap.get(key);
                    builder.header(key, value);
                }
            }
            Request request = builder.build();
            return executeSync(request);
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public String postSync(String url, String reqBody) {
        return postSyncWithHeaders(url, reqBody, null);
    }
}
