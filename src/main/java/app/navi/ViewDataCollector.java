/*
 * Reads a JSON object that sits three reflective field hops inside a view and flattens parts of it
 * into a key-value map. Three top-level strings, one string from a nested object, and a derived
 * 1-or-2 flag go into five map entries.
 */
package app.navi;

import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.common.ReflectionUtils;

import app.plugin.ViewInfoProvider;

import app.cipher.StringDecoder;

/**
 * 视图数据收集器
 * 通过反射从视图中读取内部的 JSON 数据并整理为键值表
 */
public class ViewDataCollector implements ViewInfoProvider {

    @Override
    public Map<String, Object> collectViewInfo(View view) {
        Map<String, Object> infoMap = new HashMap<>();

        // 逐层反射读取视图内部字段，最终得到 JSON 对象
        JSONObject data = (JSONObject) ReflectionUtils.getFieldValue(ReflectionUtils.getFieldValue(ReflectionUtils.getFieldValue(view, ""), ""), "");

        // These stay null when no JSON object is found, so the map then holds null values.
        String firstText = null;
        String secondText = null;
        String thirdText = null;
        String nestedText = null;

        if (data != null) {
            // With org.json, optString returns an empty string for a missing key, so these values
            // are empty rather than null once the object exists.
            firstText = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            secondText = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            thirdText = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            JSONObject nestedObject = data.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (nestedObject != null) {
                nestedText = nestedObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 第一个键没有值时改用第二个键
                if (TextUtils.isEmpty(nestedText)) {
                    nestedText = nestedObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }


        infoMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), firstText);
        infoMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), secondText);
        // Stores 2 when thirdText has content and 1 otherwise. For example, a null data object
        // gives thirdText null and therefore 1.
        infoMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), !TextUtils.isEmpty(thirdText) ? 2 : 1);
        infoMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nestedText);
        infoMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), thirdText);


        return infoMap;
    }
}
