package location;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * Sends each request body of app.net.HttpService with a known length: a body of unknown length (one that would
 * go out chunked) is read into memory first, keeping its media type.
 */
public class RequestBodyInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        if (body == null || body.contentLength() >= 0) {
            return chain.proceed(request);
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        MediaType type = body.contentType();
        RequestBody sized = RequestBody.create(buffer.readByteArray(), type);
        return chain.proceed(request.newBuilder().method(request.method(), sized).build());
    }
}
