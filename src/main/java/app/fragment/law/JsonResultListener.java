/*
 * Callback that receives a single org.json JSONObject result.
 */
package app.fragment.law;

import org.json.JSONObject;

/**
 * JSON 结果监听器
 */
public interface JsonResultListener {
    void onJsonResult(JSONObject jsonObject);
}
