/*
 * Single-method callback that receives a JSONObject through accept.
 */
package json.callback;

import org.json.JSONObject;

/**
 * JSON 对象回调
 */
public interface JsonCallback {
    void accept(JSONObject reportSuccess);
}
