package network;

import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;

import rx.RxHelper;

/** rx.RxHelper (the image recognition API client) under the names ImageSearchFragment uses. */
public class AdEventListener extends RxHelper {

    private static final AdEventListener INSTANCE = new AdEventListener();

    public static AdEventListener getInstance() {
        return INSTANCE;
    }

    public <T> ObservableTransformer<T, T> wrapCallback(Observer<T> observer) {
        return handle(observer);
    }
}
