package util;

import com.app.common.ApiExceptionHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The result callback of an API request (rx.RxHelper): the response, or the failure as the code and
 * message of the app's ResponseThrowable (ApiExceptionHandler).
 */
public abstract class OptionPickerBuilder<T> implements Observer<T> {

    public abstract void onSuccess(T result);

    public abstract void onError(int code, String message);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T result) {
        onSuccess(result);
    }

    @Override
    public void onError(Throwable e) {
        ApiExceptionHandler.ResponseThrowable error = e instanceof ApiExceptionHandler.ResponseThrowable
                ? (ApiExceptionHandler.ResponseThrowable) e : ApiExceptionHandler.handleException(e);
        onError(error.code, error.message);
    }

    @Override
    public void onComplete() {
    }
}
