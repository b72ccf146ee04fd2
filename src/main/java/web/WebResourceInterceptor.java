/*
 * Serves WebView resource requests itself for selected hosts, for both the platform WebView and
 * the smtt WebView types. A request is taken over only when its host is in the remote prefixed
 * list or contains a decoded marker, and its scheme and method match decoded values. The body is
 * then fetched through the app's RequestApi client and wrapped as a WebResourceResponse, while a
 * null return lets the WebView load the resource normally. resolveRedirect reads one redirect hop
 * by hand for the same hosts, retrying through HttpDnsResolver when the lookup or connection
 * fails.
 */
package web;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.ads2.AdSdkManager;
import app.common2.RequestApi;
import app.config.HttpDnsResolver;
import app.http.UrlPolicy;
import app.util.NetworkUtils;

import ad.report.RemoteConfig;

import intercept.ResourceInterceptor;

import codec.StringDecoder;

public class WebResourceInterceptor implements ResourceInterceptor {

    /**
     * Returns null, handing the fetch back to the WebView, when the call fails, the body or
     * content type is absent, either type part is empty, or no encoding can be settled.
     */
    private WebResourceResponse buildWebResponse(String url, Map<String, String> headers) {
        RequestApi client = UrlPolicy.getClient();
        Response response = client.executeCall(url, null, headers);
        if (response == null) {
            return null;
        }
        WebResourceResponse webResourceResponse = null;
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            MediaType mediaType = responseBody.contentType();
            if (mediaType != null) {
                String type = mediaType.type();
                String subType = mediaType.subtype();
                String mimeType = null;
                // The mime type is built only when both parts are non-empty, so type image with
                // subtype png gives image/png.
                if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(subType)) {
                    mimeType = type + "/" + subType;
                }
                if (TextUtils.isEmpty(mimeType)) {
                    return null;
                }
                Charset charset = mediaType.charset();
                String encoding = charset != null ? charset.toString() : null;
                // Two exact mime types that arrive without a charset get a decoded default
                // encoding.
                if (TextUtils.isEmpty(encoding) && (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mimeType) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mimeType))) {
                    encoding = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                // Any other type without a charset is served only if its mime type starts with one
                // of three decoded prefixes. Otherwise null sends the request back to the WebView.
                if (TextUtils.isEmpty(encoding) && !mimeType.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && !mimeType.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && !mimeType.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return null;
                }
                // The body is streamed rather than buffered, so the WebView reads it after this
                // method returns.
                webResourceResponse = new WebResourceResponse(/*type*/mimeType, /*encoding*/encoding, /*InputStream*/responseBody.byteStream());
                // The reason phrase is a decoded constant, not the server's own phrase.
                webResourceResponse.setStatusCodeAndReasonPhrase(response.code(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Map<String, String> responseHeaders = new HashMap<>();
                // OkHttp headers iterate as name/value pairs. Since the map keeps one value per
                // key, a repeated header name keeps only its last value.
                for (Pair<? extends String, ? extends String> pair : response.headers()) {
                    responseHeaders.put(pair.getFirst(), pair.getSecond());
                }
                webResourceResponse.setResponseHeaders(responseHeaders);
            }
        }
        return webResourceResponse;
    }

    /**
     * Mirrors buildWebResponse step for step for the smtt response type, so a change to one needs
     * the same change in the other.
     */
    private com.tencent.smtt.export.external.interfaces.WebResourceResponse buildSmttResponse(String url, Map<String, String> headers) {
        RequestApi client = UrlPolicy.getClient();
        Response response = client.executeCall(url, null, headers);
        if (response == null) {
            return null;
        }
        com.tencent.smtt.export.external.interfaces.WebResourceResponse webResourceResponse = null;
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            MediaType mediaType = responseBody.contentType();
            if (mediaType != null) {
                String type = mediaType.type();
                String subType = mediaType.subtype();
                String mimeType = null;
                if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(subType)) {
                    mimeType = type + "/" + subType;
                }
                if (TextUtils.isEmpty(mimeType)) {
                    return null;
                }
                Charset charset = mediaType.charset();
                String encoding = charset != null ? charset.toString() : null;
                if (TextUtils.isEmpty(encoding) && (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mimeType) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mimeType))) {
                    encoding = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                if (TextUtils.isEmpty(encoding) && !mimeType.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && !mimeType.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && !mimeType.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return null;
                }
                webResourceResponse = new com.tencent.smtt.export.external.interfaces.WebResourceResponse(mimeType, encoding, responseBody.byteStream());
                webResourceResponse.setStatusCodeAndReasonPhrase(response.code(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Map<String, String> responseHeaders = new HashMap<>();
                for (Pair<? extends String, ? extends String> pair : response.headers()) {
                    responseHeaders.put(pair.getFirst(), pair.getSecond());
                }
                webResourceResponse.setResponseHeaders(responseHeaders);
            }

        }
        return webResourceResponse;
    }

    @Override
    public com.tencent.smtt.export.external.interfaces.WebResourceResponse shouldInterceptRequest2(com.tencent.smtt.sdk.WebView view, com.tencent.smtt.export.external.interfaces.WebResourceRequest request) {
        Uri uri = request.getUrl();
        String url = uri.toString();
        // Both checks must pass. The WebView's request headers are forwarded as the outgoing
        // headers.
        if (isInterceptHost(url) && isHttpGet(uri, request.getMethod())) {
            return buildSmttResponse(url, request.getRequestHeaders());
        }

        return null;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String url = uri.toString();
        // Same rule as the smtt variant; null leaves loading to the platform WebView.
        if (isInterceptHost(url) && isHttpGet(uri, request.getMethod())) {
            return buildWebResponse(url, request.getRequestHeaders());
        }

        return null;
    }

    /**
     * Trims the scheme and compares it case-insensitively with two decoded values; the method must
     * equal a third decoded value, ignoring case. A null uri or scheme gives false.
     */
    private boolean isHttpGet(Uri uri, String method) {
        if (uri == null) {
            return false;
        }

        String scheme = uri.getScheme();
        if (scheme != null) {
            scheme = scheme.trim();
            return (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(scheme)
                    || StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(scheme))
                    && StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(method);
        }

        return false;
    }

    /**
     * The remote list must match the host exactly, while the decoded marker only has to appear as
     * a substring. HttpUrl.parse gives null for anything it cannot read as an http or https URL,
     * and any failure returns false instead of propagating.
     */
    public boolean isInterceptHost(String url) {
        try {
            HttpUrl httpUrl = HttpUrl.parse(url);
            if (httpUrl != null) {
                String host = httpUrl.host();
                List<String> prefixed = RemoteConfig.getPrefixedValues();
                if (prefixed != null && prefixed.contains(host)) {
                    return true;
                }
                if (host.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return true;
                }
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Returns the given url when the host is not intercepted or no redirect target is found.
     * Otherwise returns the redirect header value as given, without resolving it against url.
     */
    @Override
    public String resolveRedirect(String url) {
        if (!isInterceptHost(url)) {
            return url;
        }

        String result = null;
        Response response = null;
        // Redirects are switched off so the response is the redirect itself, and its target can be
        // read from the header instead of being followed.
        OkHttpClient client = new OkHttpClient.Builder()
                .followRedirects(false)
                .followSslRedirects(false)
                .build();
        Request request = null;
        try {
            request = new Request.Builder()
                    .url(url)
                    .build();
            response = client.newCall(request).execute();
        } catch (Throwable e) {
            //使用httpdns解析dns，进行重定向解析
            boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(AdSdkManager.getInstance().getContext());
            // The retry runs only when the request was built, the device reports a network, and
            // the error is an unknown host, a refused connection or a timeout. Any other error
            // leaves response null.
            if (request != null && isNetworkAvailable && (e instanceof UnknownHostException || e instanceof ConnectException || e instanceof SocketTimeoutException)) {
                try {
                    // newBuilder keeps the no-redirect settings and swaps only the DNS resolver.
                    client = client.newBuilder().dns(new HttpDnsResolver()).build();
                    response = client.newCall(request).execute();
                } catch (Throwable e1) {

                }
            }
        }
        if (response != null) {
            // Closing first frees the connection, while the status and headers stay readable on
            // the Response object.
            response.close();
            // For example, a 302 with a non-empty header gives that header's value, while a 200
            // falls back to url below.
            if (response.isRedirect()) {
                String location = response.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(location)) {
                    result = location;
                }
            }
        }
        if (TextUtils.isEmpty(result)) {
            result = url;
        }

        return result;
    }
}
