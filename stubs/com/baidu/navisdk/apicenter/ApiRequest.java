package com.baidu.navisdk.apicenter;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Baidu navigation SDK's ApiRequest: an API call (its id, its type and named parameters).
 */
public class ApiRequest {

    private final int apiId;
    private final int type;
    private final Map<String, Object> params = new HashMap<>();

    public ApiRequest(int apiId, int type) {
        this.apiId = apiId;
        this.type = type;
    }

    public ApiRequest put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public int getApiId() {
        return apiId;
    }

    public int getType() {
        return type;
    }

    public Object get(String key) {
        return params.get(key);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        return params.containsKey(key) ? (T) params.get(key) : defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        Object value = params.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }
}
