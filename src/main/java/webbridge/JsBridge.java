package webbridge;

import android.app.Activity;

import com.zalsaria.keqived.himir.AppConfig;

import org.json.JSONObject;

import app.ads.LoadCallback;
import app.ads6.JsBridge.ResultCallback;
import app.callback.ObjectCallback;

/** The ad bridge's requests and wallet state, as ad.bridge.BridgeAdHandler offers them (ServiceLocator.getCrypto). */
public interface JsBridge {

    /** Answer of a landing-page check: the cached value and its address, or an error text. */
    interface Callback2 {
        void onSuccess(String value, String url);

        void onError(String message);
    }

    void invokeAsyncWithInfo(String appendKey, String method, JSONObject params, ObjectCallback callback);

    void invokeAsyncCallback(String appendKey, String method, JSONObject params, ObjectCallback callback);

    void invokeSync(String appendKey, String method, JSONObject params, LoadCallback callback);

    void invokeAsync(String appendKey, String method, JSONObject params, LoadCallback callback);

    void sendMessage(String appendKey, String method, JSONObject params, LoadCallback callback);

    void setEnabled(boolean enabled);

    void setVerbose(boolean verbose);

    void setRetryCount(int times);

    void setDistance(double miles);

    double getDistance();

    AppConfig getState();

    boolean isReady();

    boolean isRunning();

    boolean isActive();

    void setListener(ResultCallback listener);

    void checkPermission(Activity activity, String json, Callback2 callback);
}
