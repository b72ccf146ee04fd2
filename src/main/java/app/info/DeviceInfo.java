package app.info;

import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import tracking.Tracker;

/**
 * Sends a diagnostic event, its properties given as a JSON object, through the app's tracker.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    /** The device's maker, model and Android version, for event reports. */
    public static JSONObject getDeviceInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("manufacturer", Build.MANUFACTURER);
            info.put("model", Build.MODEL);
            info.put("sdkInt", Build.VERSION.SDK_INT);
            info.put("release", Build.VERSION.RELEASE);
        } catch (JSONException ignored) {
        }
        return info;
    }

    public static void sendEvent(String eventName, JSONObject data) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        Map<String, Object> properties = new HashMap<>();
        if (data != null) {
            Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                properties.put(key, data.opt(key));
            }
        }
        Tracker.trackEvent(eventName, properties);
    }
}
