package app.bridge5;

import org.json.JSONObject;

/** Network access offered to web pages and SDK code: JSON requests to a server address plus path, token and name. */
public interface JsBridge {

    /** Answer of one request: the server's JSON, or an error text. */
    interface Callback2 {
        void onSuccess(JSONObject json);

        void onError(String message);
    }

    /** POST of the JSON parameters. */
    void callHandler(String api, String url, JSONObject json, Callback2 listener);

    /** POST of the JSON parameters through the OkHttp client. */
    void callOkHttp(String api, String url, JSONObject json, Callback2 listener);

    /** GET with the JSON parameters as query. */
    void callService(String api, String url, JSONObject json, Callback2 listener);

    /** GET with the JSON parameters as query, through the OkHttp client. */
    void callAsync(String api, String url, JSONObject json, Callback2 listener);

    /** The address with or without the token part. */
    String getToken(String url, boolean hasToken);

    String getName();
}
