package app.bridge5;

import android.view.View;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import app.plugin.ViewInfoProvider;

/**
 * Reads the ad data of one ad network's ad view (chosen by app.ui9.SdkProbe): the first JSON object held in a field
 * of the view's own classes (below android.view.View), its top-level values as text.
 */
public class ViewInfoCollector implements ViewInfoProvider {
    @Override
    public Map<String, Object> collectViewInfo(View container) {
        Map<String, Object> map = new HashMap<>();
        JSONObject json = findJson(container);
        if (json != null) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
        }
        return map;
    }

    private static JSONObject findJson(View view) {
        for (Class<?> c = view.getClass(); c != null && c != View.class; c = c.getSuperclass()) {
            if (c.getName().startsWith("android.")) {
                break;
            }
            for (Field field : c.getDeclaredFields()) {
                if (!JSONObject.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(view);
                    if (value != null) {
                        return (JSONObject) value;
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }
}
