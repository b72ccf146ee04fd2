/*
 * Loads a JSON object for a subclass-defined url and storage key from three sources in turn. It
 * first tries the in-memory data field when isValid accepts it, then the copy persisted under
 * getKey, and only then a GET request. Callers that arrive while a request is running are queued
 * in callbacks and all answered when it finishes, so only one request is in flight at a time. A
 * non-empty response replaces data and is persisted through store.
 */
package cache;

import com.app.net.HttpRequest;
import com.tencent.mmkv.MMKV;
import com.welvanix.ejusowu.LoginManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import cipher.StringCipher;
import app.map3.StringResolver;
import json.callback.JsonCallback;

public abstract class JsonCache extends app.link.JsonCache {

    public final List<JsonCallback> callbacks = new ArrayList<>();
    public JSONObject data;
    public boolean loading;

    public abstract String getUrl();

    public abstract String getKey();

    /**
     * The synchronized keyword guards only this read, not load's callback list or its loading
     * flag.
     */
    public synchronized JSONObject getCached() {
        return get(getKey());
    }

    public void load(JsonCallback callback) {
        if (isValid(data)) {
            if (callback != null) {
                byte[] empty = new byte[0];
                StringCipher.decryptString(empty, empty);
                StringCipher.decryptString(empty, empty);
                callback.accept(data);
            }
        } else {
            JSONObject cache = getCached();
            if (cache != null) {
                if (callback != null) {
                    byte[] empty = new byte[0];
                    StringCipher.decryptString(empty, empty);
                    StringCipher.decryptString(empty, empty);
                    callback.accept(cache);
                }
            } else {
                if (callback != null) {
                    // A callback that is already queued returns early, so it is called once, not
                    // twice.
                    if (callbacks.contains(callback)) {
                        return;
                    }
                    callbacks.add(callback);
                }
                // A request is already running, and its onFinish will serve the callback just
                // queued.
                if (loading) {
                    return;
                }
                loading = true;
                // The login token is read at send time and sent as a request parameter.
                HttpRequest.newGet(StringResolver.getDisplayName(), getUrl())
                        .putParam(StringCipher.decryptString(new byte[0], new byte[0]), LoginManager.getInstance().getOptions().getToken())
                        .send(new HttpRequest.ResponseCallback<JSONObject>(JSONObject.class) {

                            @Override
                            public void onFinish(boolean success) {
                                // Each queued callback receives whatever data holds now: the new
                                // response if onData accepted one, otherwise the earlier value,
                                // which may be null.
                                super.onFinish(success);
                                byte[] empty = new byte[0];
                                StringCipher.decryptString(empty, empty);
                                StringBuilder reqSb = new StringBuilder(StringCipher.decryptString(empty, empty));
                                reqSb.append(data);
                                for (int i = 0; i < callbacks.size(); i++) {
                                    callbacks.get(i).accept(data);
                                }
                                // Clearing the queue and resetting loading last lets the next load
                                // start a fresh request.
                                callbacks.clear();
                                loading = false;
                            }

                            @Override
                            public void onData(JSONObject response) {
                                // A null or empty response is ignored, leaving both memory and
                                // storage unchanged.
                                if (response != null && response.length() > 0) {
                                    data = response;
                                    store(data);
                                }
                            }
                        });
            }
        }
    }

    public boolean hasNoCallbacks() {
        return callbacks.isEmpty();
    }

    public void store(JSONObject jsonObject) {
        put(getKey(), jsonObject);
    }

    public void clear() {
        // Removes only the persisted copy from the default MMKV instance; the in-memory data field
        // keeps its value.
        MMKV.defaultMMKV().removeValueForKey(getKey());
    }
}
