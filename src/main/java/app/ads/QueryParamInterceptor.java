/*
 * OkHttp interceptor that copies each request, appends the token from AdSdkManager as a query
 * parameter under a decoded name, and passes the copy down the chain.
 */
package app.ads;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.annotations.NotNullable;

import app.strings.StringDecoder;

import app.ads2.AdSdkManager;

public class QueryParamInterceptor implements Interceptor {

    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    private static final String EMPTY = "";

    private int mode = MODE_ONE;

    public QueryParamInterceptor(int mode) {
        this.mode = mode;
    }

    @NotNullable
    @Override
    public Response intercept(@NotNullable Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        String token = AdSdkManager.getInstance().getToken2();

        // With a null or empty token the request is still rebuilt, with an unchanged URL.
        if (!TextUtils.isEmpty(token)) {
            // addQueryParameter appends, so a URL that already carries this parameter ends up with
            // two values.
            urlBuilder.addQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
        }

        Request newReq = request.newBuilder()
                .url(urlBuilder.build())
                .build();
        return chain.proceed(newReq);
    }

}
