package app.http;

import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

import app.ads.LoadCallback;
import app.callback.ObjectCallback;

/** The HTTP client calls that app.net.HttpService offers: GET/POST/PUT, sync and async. */
public interface AdEventListener {
    void putAsync(String url, String reqBody, LoadCallback callback);

    void postAsync(String url, JSONObject param, ObjectCallback callback);

    String getSync(String url, JSONObject param);

    Response getResponse(String url, JSONObject param, Map<String, String> headerParam);

    void getAsync(String url, JSONObject param, ObjectCallback callback);

    void getWithCallback(String url, JSONObject param, LoadCallback callback);

    void postWithCallback(String url, String reqBody, LoadCallback callback);

    String postSyncWithHeaders(String url, String reqBody, Map<String, String> headersMap);

    String postSync(String url, String reqBody);
}
