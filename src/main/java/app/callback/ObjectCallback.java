package app.callback;

import org.json.JSONObject;

/** Answer of a JSON request (app.common2.RequestApi.postJson/postJsonWithResult): the reply as a JSON object, or an error. */
public interface ObjectCallback {
    void onSuccess(JSONObject result);

    void onError(int code, String message);
}
