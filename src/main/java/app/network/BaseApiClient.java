package app.network;

import com.welvanix.ejusowu.LoginManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import app.errors.ErrorObservableMapper;
import app.network.api.DeviceInfo;

public abstract class BaseApiClient implements DeviceInfo {

    private static boolean useFallbackUrl = true;

    private static HashMap<String, Retrofit> retrofitCache = new HashMap<>();

    private String baseUrl;
    private OkHttpClient httpClient;

    public BaseApiClient() {
        if (!useFallbackUrl) {
            baseUrl = getDeviceId();
        }

        baseUrl = getDeviceName();
    }

    public abstract <T> Function<T, T> getMapFunction();

    public abstract List<Interceptor> getInterceptors();
    public abstract List<Interceptor> getNetworkInterceptors();

    private ObservableSource subscribeOnMain(Observer observer, Observable observable) {

        Observable obs = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(getMapFunction())
                .onErrorResumeNext(new ErrorObservableMapper());

        obs.subscribe(observer);
        return obs;
    }

    private OkHttpClient createHttpClient() {

        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

        if (getInterceptors() != null && getInterceptors().size() > 0) {
            for (Interceptor interceptor : getInterceptors()) {
                builder.addInterceptor(interceptor);
            }
        }

        if (getNetworkInterceptors() != null && getNetworkInterceptors().size() > 0) {
            for (Interceptor interceptor : getNetworkInterceptors()) {
                builder.addNetworkInterceptor(interceptor);
            }
        }

        if (LoginManager.getInstance().getOptions().isDebug()) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }

        builder.readTimeout(30 * 1000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30 * 1000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(30 * 1000, TimeUnit.MILLISECONDS);

        return builder.build();
    }

    public Retrofit getRetrofit(Class clazz) {

        if (retrofitCache.get(baseUrl + clazz.getName()) != null) {
            return retrofitCache.get(baseUrl + clazz.getName());
        }

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.client(createHttpClient());
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        Retrofit retrofit = builder.build();
        retrofitCache.put(baseUrl + clazz.getName(), retrofit);
        return retrofit;
    }

    public <T> ObservableTransformer<T, T> subscribeTransformer(final Observer<T> observable) {
        return (Observable<T> upstream) -> subscribeOnMain(observable, upstream);
    }
}
