/*
 * Callback for attribution: the matched JSON text on success, or an error code and message.
 */
package tracking;

public interface AttributionListener {
    void onSuccess(String params);
    void onError(int code, String msg);
}
