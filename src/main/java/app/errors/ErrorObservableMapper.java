package app.errors;

import com.app.common.ApiExceptionHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/** Turns any error of a request stream into the app's ResponseThrowable (code and message) for the observer. */
public class ErrorObservableMapper<T> implements Function<Throwable, ObservableSource<T>> {
    @Override
    public ObservableSource<T> apply(Throwable throwable) {
        return Observable.error(ApiExceptionHandler.handleException(throwable));
    }
}
