/*
 * Supplies the base API client's settings: the device id and name come from StringDecoder, no
 * extra interceptor lists are given, and every response is mapped through ErrorCheckFunction into
 * checkError. checkError turns a PageInfo that carries a nonzero page count into a thrown
 * ServerException and returns any other value unchanged.
 */
package app.http;

import com.app.common.ApiExceptionHandler;

import app.network.BaseApiClient;

import app.net2.PageInfo;

import java.util.List;

import okhttp3.Interceptor;

import StringCipher.StringDecoder;

public abstract class ApiBase extends BaseApiClient {

    @Override
    public String getDeviceId() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getDeviceName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public List<Interceptor> getInterceptors() {
        return null;
    }

    @Override
    public List<Interceptor> getNetworkInterceptors() {
        return null;
    }

    @Override
    public <T> io.reactivex.functions.Function<T, T> getMapFunction() {
        return ErrorCheckFunction.INSTANCE;
    }

    /**
     * Example: a PageInfo with page count 3 and a null title throws a ServerException with code 3
     * and an empty message; a page count of 0, or any value that is not a PageInfo, is returned as
     * is.
     */
    public static Object checkError(Object obj) throws Exception {
        if (obj instanceof PageInfo) {
            PageInfo pageInfo = (PageInfo) obj;
            if (pageInfo.getPageCount() != 0) {
                ApiExceptionHandler.ServerException serverException = new ApiExceptionHandler.ServerException();
                serverException.code = pageInfo.getPageCount();
                serverException.message = pageInfo.getTitle() != null ? pageInfo.getTitle() : "";
                throw serverException;
            }
        }
        return obj;
    }
}
