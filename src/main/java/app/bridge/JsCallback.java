package app.bridge;

import java.util.Map;

/**
 * Receives the answer (parameters) of a message sent to or from the web page.
 */
public interface JsCallback {
    void call(Map<String, Object> params);
}
