package rx;

import java.lang.reflect.Proxy;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;

import app.http.ApiBase;

/**
 * The API client of the image recognition pages: Retrofit services on the app's server address
 * (app.http.ApiBase), results delivered on the main thread to an Observer. The address is a hidden
 * string; when it is not a usable URL, every call of the service fails, so the callers take their
 * error path.
 */
public class RxHelper extends ApiBase {

    private static final RxHelper INSTANCE = new RxHelper();

    public static RxHelper schedulers() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> service) {
        try {
            return INSTANCE.getRetrofit(service).create(service);
        } catch (IllegalArgumentException e) {
            return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                    (proxy, method, args) -> Observable.error(e));
        }
    }

    public <T> ObservableTransformer<T, T> handle(Observer<T> observer) {
        return subscribeTransformer(observer);
    }
}
