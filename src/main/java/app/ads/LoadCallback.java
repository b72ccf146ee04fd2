/*
 * Reports a load's result: content on success, or code, message and raw data.
 */
package app.ads;

public interface LoadCallback {
    void onSuccess(String content);

    void onError(int code, String message, String raw);
}
