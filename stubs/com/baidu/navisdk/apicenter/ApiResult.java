package com.baidu.navisdk.apicenter;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Baidu navigation SDK's ApiResult: the answer to an API call (a main result and named values).
 */
public class ApiResult {

    private final Map<String, Object> values = new HashMap<>();
    private Object result;

    private ApiResult() {
    }

    public static ApiResult create() {
        return new ApiResult();
    }

    public static ApiResult obtain() {
        return new ApiResult();
    }

    public ApiResult put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public <T> ApiResult setResult(T result) {
        this.result = result;
        return this;
    }
}
