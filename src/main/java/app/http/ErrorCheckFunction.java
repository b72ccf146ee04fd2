/*
 * Shared, stateless RxJava mapping function that hands each emitted value to ApiBase.checkError,
 * so a PageInfo marked with an error fails the stream.
 */
package app.http;

public final class ErrorCheckFunction implements io.reactivex.functions.Function {
    public static final ErrorCheckFunction INSTANCE = new ErrorCheckFunction();

    @Override
    public final Object apply(Object o) throws Exception {
        return ApiBase.checkError(o);
    }
}
