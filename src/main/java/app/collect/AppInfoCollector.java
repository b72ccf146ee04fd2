package app.collect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the ad data of an ad network's full-screen page (app.ui9.SdkProbe picks one collector per network) for
 * the tracking params. The networks' pages carry their ad data in the extras they were started with.
 */
public interface AppInfoCollector {
    Map<String, Object> collectInfo(Activity activity);

    /** The page's class name and each extra of the intent that started it (values as text). */
    static Map<String, Object> readExtras(Activity activity) {
        Map<String, Object> map = new HashMap<>();
        if (activity == null) {
            return map;
        }
        map.put("activity", activity.getClass().getName());
        Intent intent = activity.getIntent();
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value != null) {
                    map.put(key, String.valueOf(value));
                }
            }
        }
        return map;
    }
}
