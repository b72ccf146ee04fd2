package httpapi;

import org.json.JSONObject;

/**
 * JSON GET/POST requests with typed callbacks (ad.reward.JsonHttpClient sends them through com.app.net.HttpRequest).
 */
public interface HttpApi {

    String getVersion();

    <T> void post(String url, String tag, JSONObject params, Callback<T> callback);

    <T> void get(String url, String tag, JSONObject params, Callback<T> callback);

    /** Result of one request: the parsed data (of type getTag()), the raw JSON, an error, then finish. */
    interface Callback<T> {
        Class<T> getTag();

        void onSuccess(T data);

        void onJson(JSONObject json);

        void onError(String message);

        void onFinish(boolean result);
    }
}
