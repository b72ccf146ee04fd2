package com.baidu.navisdk.module.dynamicui;

import com.baidu.navisdk.module.dynamicui.model.DynamicUiEvent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Baidu navigation SDK's DynamicUiManager: listeners for server-driven UI events, by key. There is
 * no server here, so no event arrives.
 */
public final class DynamicUiManager {

    private static final DynamicUiManager INSTANCE = new DynamicUiManager();

    private final Map<String, Listener> listeners = new LinkedHashMap<>();

    private DynamicUiManager() {
    }

    public static DynamicUiManager getInstance() {
        return INSTANCE;
    }

    public void registerListener(String key, Listener listener) {
        listeners.put(key, listener);
    }

    public void unregisterListener(String key) {
        listeners.remove(key);
    }

    /** Told of each event. */
    public interface Listener {

        void onEvent(DynamicUiEvent event);
    }
}
