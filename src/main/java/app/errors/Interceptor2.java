package app.errors;

import java.util.Map;

import app.bridge.JsCallback;

/**
 * A named handler for messages the web page sends; it answers through the callback.
 */
public interface Interceptor2 {
    void intercept(Map<String, Object> params, JsCallback callback) throws Throwable;
}
