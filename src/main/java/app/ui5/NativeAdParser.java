package app.ui5;

import android.view.View;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import app.plugin.ViewInfoProvider;

/**
 * Reads the ad data of a native ad view (chosen by app.ui9.SdkProbe): the view's tag, when it is the ad's JSON
 * object or a map of its values; the values as text.
 */
public class NativeAdParser implements ViewInfoProvider {
    @Override
    public Map<String, Object> collectViewInfo(View container) {
        Map<String, Object> map = new HashMap<>();
        Object tag = container.getTag();
        if (tag instanceof JSONObject) {
            JSONObject json = (JSONObject) tag;
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
        } else if (tag instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) tag).entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    map.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
        }
        return map;
    }
}
