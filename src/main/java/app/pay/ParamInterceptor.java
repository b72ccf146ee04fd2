/*
 * Reads and rewrites the parameters of OkHttp requests, leaving the intercept call itself to
 * subclasses. collectParams merges a request's query parameters and its JSON body into one map
 * sorted by key. rebuildRequest takes such a map and builds a new request from it. It keeps the
 * original scheme, host, port and path, and places the parameters according to which of two method
 * constants the request's method matches. It then sets a fixed header when the host contains
 * either of two decoded fragments.
 */
package app.pay;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

import app.strings.StringCipher;
import ad.report.JsonUtils;

public abstract class ParamInterceptor implements Interceptor {

    /**
     * Content type given to the JSON bodies that rebuildRequest creates; resolved once when the
     * class loads.
     */
    public static final MediaType MEDIA_TYPE = MediaType.parse(StringCipher.decode(new byte[]{}, new byte[]{}));

    /**
     * Shared by every map collectParams builds, so keys come out in the same sorted order on each
     * call.
     */
    private static final StringKeyComparator KEY_COMPARATOR = new StringKeyComparator();

    /**
     * Copies one named value into the query, first removing any existing parameters with that key
     * so the URL ends up with exactly one; empty keys, absent keys and null values leave the
     * builder untouched.
     */
    private void addParamIfPresent(HttpUrl.Builder builder, String key, Map<String, Object> params) {
        if (!TextUtils.isEmpty(key) && params != null && params.containsKey(key)) {
            Object value = params.get(key);
            if (value != null)
                builder.removeAllQueryParameters(key).addQueryParameter(key, value.toString());
        }
    }

    public Request rebuildRequest(Request request, Map<String, Object> params) {
        HttpUrl url = request.url();
        String method = request.method();
        Request.Builder requestBuilder = request.newBuilder();
        // Starts from scheme, host and port only, then copies the path, so the original query
        // string is dropped and rebuilt from params below.
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder().scheme(url.scheme()).host(url.host()).port(url.port());
        for (String seg : url.pathSegments()) {
            urlBuilder.addPathSegment(seg);
        }
        // In this branch every entry becomes a query parameter in the map's iteration order; with
        // a map from collectParams, a query of b=2&a=1 comes back as a=1&b=2.
        if (StringCipher.decode(new byte[]{}, new byte[]{}).equals(method)) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                String k = entry.getKey();
                Object v = entry.getValue();
                if (TextUtils.isEmpty(k) || TextUtils.isEmpty(k) || v == null)
                    continue;
                urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(v));
            }
            requestBuilder.url(urlBuilder.build());
        } else if (StringCipher.decode(new byte[]{}, new byte[]{}).equals(method)) {
            addParamIfPresent(urlBuilder, StringCipher.decode(new byte[]{}, new byte[]{}), params);
            addParamIfPresent(urlBuilder, StringCipher.decode(new byte[]{}, new byte[]{}), params);
            addParamIfPresent(urlBuilder, StringCipher.decode(new byte[]{}, new byte[]{}), params);
            addParamIfPresent(urlBuilder, StringCipher.decode(new byte[]{}, new byte[]{}), params);
            addParamIfPresent(urlBuilder, StringCipher.decode(new byte[]{}, new byte[]{}), params);
            addParamIfPresent(urlBuilder, StringCipher.decode(new byte[]{}, new byte[]{}), params);
            requestBuilder.url(urlBuilder.build());
            String json = JsonUtils.toJson(params);
            // When serialization yields null the original body is kept.
            if (json != null) {
                requestBuilder.post(RequestBody.create(json, MEDIA_TYPE));
            }
        }
        // The host is taken from the incoming request; header replaces any existing value under
        // that name rather than adding a second one.
        String host = request.url().host();
        if (host.contains(StringCipher.decode(new byte[]{}, new byte[]{})) || host.contains(StringCipher.decode(new byte[]{}, new byte[]{}))) {
            requestBuilder.header(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return requestBuilder.build();
    }

    public Map<String, Object> collectParams(Request request) {
        HttpUrl url = request.url();
        // Query values are read first and body values are put after them, so a key present in both
        // ends up with the body's value.
        Map<String, Object> params = new TreeMap<>(KEY_COMPARATOR);
        for (int i = 0, size = url.querySize(); i < size; i++) {
            String k = url.queryParameterName(i);
            String v = url.queryParameterValue(i);
            if (TextUtils.isEmpty(k) || TextUtils.isEmpty(v))
                continue;
            params.put(k, v);
        }
        RequestBody body = request.body();
        if (body != null) {
            Buffer buffer = new Buffer();
            try {
                // If writing fails, parsing continues with whatever the buffer already holds.
                body.writeTo(buffer);
            } catch (Exception e) {

            }
            Charset charset = null;
            MediaType contentType = body.contentType();
            if (contentType != null)
                charset = contentType.charset();
            // Decodes with the body's declared charset, or UTF-8 when none is given; a body that
            // does not parse to a JSON object adds nothing.
            Map<String, Object> requestData = JsonUtils.fromJson(buffer.readString(charset == null ? StandardCharsets.UTF_8 : charset), new TypeToken<Map<String, Object>>() {
            }.getType());
            if (requestData != null) {
                params.putAll(requestData);
            }
        }
        return params;
    }

    /**
     * Orders keys with plain String.compareTo on UTF-16 code units, so uppercase sorts before
     * lowercase: "B" precedes "a". The private constructor limits creation to the enclosing class.
     */
    public static class StringKeyComparator implements Comparator<String> {

        private StringKeyComparator() {

        }

        @Override
        public int compare(String o1, String o2) {
            return o1.compareTo(o2);
        }
    }
}
