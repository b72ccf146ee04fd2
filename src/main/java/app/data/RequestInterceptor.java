package app.data;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import app.pay.ParamInterceptor;
import app.telemetry.DeviceInfoCollector;

/**
 * Adds the common request params (device, channel, network flags, session, signature: DeviceInfoCollector) to
 * each request of app.net.HttpService, merged with the request's own query and JSON body params. A request that
 * can't be rebuilt (e.g. a header without a name) fails as an I/O error, so the caller gets its error callback.
 */
public class RequestInterceptor extends ParamInterceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Map<String, Object> params = collectParams(request);
        DeviceInfoCollector.collect(params);
        Request rebuilt;
        try {
            rebuilt = rebuildRequest(request, params);
        } catch (RuntimeException e) {
            throw new IOException(e);
        }
        return chain.proceed(rebuilt);
    }
}
