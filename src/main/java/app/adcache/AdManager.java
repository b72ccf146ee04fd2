package app.adcache;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A small in-process key-value board through which a task (an ad or web page) hands its result
 * to the code that started it: the starter asks for a key and is called back once a value is
 * saved under it (at once if it is already there); the task saves the value.
 * Callbacks run on the main thread.
 */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public interface KeyValueCallback {
        default void onValue(String value) {
            onResult(value);
        }

        /** The browser's name for onValue. */
        default void onResult(String value) {
        }
    }

    private final Map<String, String> values = new HashMap<>();
    private final Map<String, List<KeyValueCallback>> waiting = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** Saves the value and calls back everyone waiting for this key. */
    public void save(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        List<KeyValueCallback> callbacks;
        synchronized (this) {
            values.put(key, value);
            callbacks = waiting.remove(key);
        }
        if (callbacks != null) {
            for (KeyValueCallback cb : callbacks) {
                mainHandler.post(() -> cb.onValue(value));
            }
        }
    }

    /** Calls back with the key's value: now if it is saved, else when it is. */
    public void query(String key, KeyValueCallback callback) {
        if (TextUtils.isEmpty(key) || callback == null) {
            return;
        }
        String value;
        synchronized (this) {
            if (!values.containsKey(key)) {
                List<KeyValueCallback> list = waiting.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                    waiting.put(key, list);
                }
                list.add(callback);
                return;
            }
            value = values.get(key);
        }
        mainHandler.post(() -> callback.onValue(value));
    }

    /** The key's value if saved, else defaultValue. */
    public synchronized String getValue(String key, String defaultValue) {
        return values.containsKey(key) ? values.get(key) : defaultValue;
    }

    /** Same as {@link #query}. */
    public void loadValue(String key, KeyValueCallback callback) {
        query(key, callback);
    }

    /** Same as {@link #query}. */
    public void readValue(String key, KeyValueCallback callback) {
        query(key, callback);
    }

    /** Forgets the key's value and anyone still waiting for it. */
    public synchronized void remove(String key) {
        values.remove(key);
        waiting.remove(key);
    }

    /** Same as {@link #remove}. */
    public void removeValue(String key) {
        remove(key);
    }
}
