package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.common.ApiExceptionHandler;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import app.http.ApiBase;
import app.net2.PageInfo;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class BaseApiClientTest {

    /** Collects what a page gets, and whether it got it on the main thread. */
    private static class Recorder implements Observer<Object> {
        final List<Object> values = new ArrayList<>();
        final List<Throwable> errors = new ArrayList<>();
        boolean onMain = true;

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(Object o) {
            onMain &= Looper.myLooper() == Looper.getMainLooper();
            values.add(o);
        }

        @Override
        public void onError(Throwable e) {
            onMain &= Looper.myLooper() == Looper.getMainLooper();
            errors.add(e);
        }

        @Override
        public void onComplete() {
        }

        void await() throws InterruptedException {
            for (int i = 0; i < 200 && values.isEmpty() && errors.isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /** A server answer as the app's JSON parsing builds it. */
    private static PageInfo page(int code, String message) {
        return new Gson().fromJson("{\"code\":" + code + ",\"message\":\"" + message + "\"}", PageInfo.class);
    }

    @Test
    public void answerIsDeliveredOnMainThread() throws Exception {
        ApiBase api = new ApiBase() { };
        Recorder page = new Recorder();
        PageInfo ok = page(0, "ok");

        Observable.just((Object) ok).compose(api.subscribeTransformer(page));
        page.await();

        assertEquals(List.of(ok), page.values);
        assertTrue(page.errors.isEmpty());
        assertTrue(page.onMain);
    }

    @Test
    public void serverErrorCodeAndFailedConnectionBecomeResponseErrors() throws Exception {
        ApiBase api = new ApiBase() { };
        Recorder serverError = new Recorder();
        Observable.just((Object) page(401, "token expired")).compose(api.subscribeTransformer(serverError));
        serverError.await();

        ApiExceptionHandler.ResponseThrowable e = (ApiExceptionHandler.ResponseThrowable) serverError.errors.get(0);
        assertEquals(401, e.code);
        assertEquals("token expired", e.message);
        assertTrue(serverError.values.isEmpty());

        Recorder offline = new Recorder();
        Observable.error(new ConnectException()).compose(api.subscribeTransformer(offline));
        offline.await();
        assertEquals(ApiExceptionHandler.Code.CONNECT_FAILED,
                ((ApiExceptionHandler.ResponseThrowable) offline.errors.get(0)).code);
        assertTrue(offline.onMain);
    }
}
