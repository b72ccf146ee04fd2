/*
 * Implements HttpApi on top of HttpRequest. post and get each build a request from the URL, tag
 * and JSON params, then send it with a JsonCallback that forwards every event to the caller's
 * Callback. Account config arrives as an object and is converted to a JSONObject before it reaches
 * the callback.
 */
package ad.reward;

import android.text.TextUtils;

import com.app.account.AccountInfo;
import com.app.net.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

import httpapi.HttpApi;

import ad.report.JsonUtils;

import textcodec.StringDecoder;

public class JsonHttpClient implements HttpApi {

    /**
     * A null callback yields a null JsonCallback, so the request is sent with no listener. The
     * JsonCallback's tag comes from the callback, not from the request.
     */
    private <T> HttpRequest.JsonCallback<T> toJsonCallback(Callback<T> callback) {
        if (callback == null) {
            return null;
        }
        return new HttpRequest.JsonCallback<T>(callback.getTag()) {
            @Override
            public void onFinish(boolean result) {
                callback.onFinish(result);
            }

            @Override
            public void onData(T data) {
                callback.onSuccess(data);
            }

            @Override
            public void onConfig(AccountInfo accountInfo) {
                // The config is serialized and then reparsed. An empty or null serialization skips
                // onJson, and a parse failure is only printed.
                try {
                    String text = JsonUtils.toJsonString(accountInfo);
                    if (null != text && text.length() != 0) {
                        callback.onJson(new JSONObject(text));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg, String extra) {
                // The base handling runs first. The caller then receives extra when it is
                // non-empty, and msg otherwise.
                super.onError(code, msg, extra);
                callback.onError(TextUtils.isEmpty(extra) ? msg : extra);
            }
        };
    }

    @Override
    public String getVersion() {
        return StringDecoder.decryptString(new byte[]{}, new byte[]{});
    }

    @Override
    public <T> void post(String url, String tag, JSONObject params, Callback<T> callback) {
        HttpRequest.newPost(url, tag)
                .setParams(params)
                .send(toJsonCallback(callback));
    }

    @Override
    public <T> void get(String url, String tag, JSONObject params, Callback<T> callback) {
        HttpRequest.newGet(url, tag)
                .setParams(params)
                .send(toJsonCallback(callback));
    }
}
