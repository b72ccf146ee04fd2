/*
 * Implements the JsBridge request calls on HttpRequest: callHandler and callOkHttp send POST,
 * callService and callAsync send GET, and the OkHttp-named pair also calls setUseOkHttp. Each
 * sends the JSON as params and answers through one pattern: the JSON object to onSuccess, or an
 * error string to onError. getToken and getName delegate to StringResolver.
 */
package app.ui.dialog2;

import android.text.TextUtils;

import com.app.net.HttpRequest;

import org.json.JSONObject;

import app.map3.StringResolver;

import app.bridge5.JsBridge;

public class RequestApiImpl implements JsBridge {
    @Override
    public void callHandler(String apiFee, String url, JSONObject json, final Callback2 listener) {
        // Success is reported from onBeforeParse with the JSON object that hook receives, not from
        // a later parse step.
        HttpRequest.newPost(apiFee, url).setParams(json).send(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
           @Override
           public void onFailure(int code, String message, String data) {
               // The base failure handling runs before the listener is told.
               super.onFailure(code, message, data);
               if (listener != null) {
                   // Response data is preferred as the error text; message is used only when data
                   // is null or empty, so data "" with message "timeout" yields "timeout".
                   listener.onError(TextUtils.isEmpty(data)? message : data);
               }
           }

           @Override
           public void onBeforeParse(JSONObject json) {
               // With a null listener the request still runs and its result is dropped.
               if (listener != null) {
                   listener.onSuccess(json);
               }
           }
       });
    }

    @Override
    public String getToken(String url, boolean hasToken) {
        return StringResolver.formatText(url, hasToken);
    }

    @Override
    public String getName() {
        return StringResolver.getDefault();
    }

    @Override
    public void callOkHttp(String apiFee, String url, JSONObject json, Callback2 listener) {
        // Same as callHandler apart from setUseOkHttp.
        HttpRequest.newPost(apiFee, url).setParams(json).setUseOkHttp().send(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onFailure(int code, String message, String data) {
                super.onFailure(code, message, data);
                if (listener != null) {
                    listener.onError(TextUtils.isEmpty(data)? message : data);
                }
            }

            @Override
            public void onBeforeParse(JSONObject json) {
                if (listener != null) {
                    listener.onSuccess(json);
                }
            }
        });
    }

    @Override
    public void callService(String apiFee, String url, JSONObject json, Callback2 listener) {
        // GET counterpart of callHandler, with the JSON sent as params.
        HttpRequest.newGet(apiFee, url).setParams(json).send(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onFailure(int code, String message, String data) {
                super.onFailure(code, message, data);
                if (listener != null) {
                    listener.onError(TextUtils.isEmpty(data)? message : data);
                }
            }

            @Override
            public void onBeforeParse(JSONObject json) {
                if (listener != null) {
                    listener.onSuccess(json);
                }
            }
        });
    }

    @Override
    public void callAsync(String apiFee, String url, JSONObject json, Callback2 listener) {
        // GET counterpart of callOkHttp.
        HttpRequest.newGet(apiFee, url).setParams(json).setUseOkHttp().send(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onFailure(int code, String message, String data) {
                super.onFailure(code, message, data);
                if (listener != null) {
                    listener.onError(TextUtils.isEmpty(data)? message : data);
                }
            }

            @Override
            public void onBeforeParse(JSONObject json) {
                if (listener != null) {
                    listener.onSuccess(json);
                }
            }
        });
    }

}
