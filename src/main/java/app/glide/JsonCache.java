package app.glide;

import com.app.net.HttpRequest;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A remote JSON config kept in memory and in the MMKV store (with its expiry, see app.link.JsonCache).
 * Listeners get the config from memory, else from the store, else after one shared request to getUrl();
 * when the request fails they get the last data, which may be null.
 */
public abstract class JsonCache extends app.link.JsonCache {

    public interface OnConfigLoadListener {
        void onLoaded(JSONObject config);
    }

    private final List<OnConfigLoadListener> listeners = new ArrayList<>();
    private JSONObject data;
    private boolean loading;

    public abstract String getUrl();

    public abstract String getKey();

    public synchronized JSONObject getCached() {
        return get(getKey());
    }

    public void fetch(OnConfigLoadListener listener) {
        if (isValid(data)) {
            if (listener != null) {
                listener.onLoaded(data);
            }
            return;
        }
        JSONObject cached = getCached();
        if (cached != null) {
            data = cached;
            if (listener != null) {
                listener.onLoaded(cached);
            }
            return;
        }
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (loading) {
            return;
        }
        loading = true;
        HttpRequest.newGet(null, getUrl()).send(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onData(JSONObject response) {
                if (response != null && response.length() > 0) {
                    data = response;
                    put(getKey(), response);
                }
            }

            @Override
            public void onFinish(boolean success) {
                loading = false;
                List<OnConfigLoadListener> waiting = new ArrayList<>(listeners);
                listeners.clear();
                for (OnConfigLoadListener l : waiting) {
                    l.onLoaded(data);
                }
            }
        });
    }

    public void fetchConfig(OnConfigLoadListener listener) {
        fetch(listener);
    }

    public void requestConfig(OnConfigLoadListener listener) {
        fetch(listener);
    }

    /** Same as fetch. */
    public void loadConfig(OnConfigLoadListener listener) {
        fetch(listener);
    }

    /** Same as fetch. */
    public void load(OnConfigLoadListener listener) {
        fetch(listener);
    }
}
