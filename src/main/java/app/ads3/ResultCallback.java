/*
 * Reports a boolean outcome; onMessage is optional and does nothing by default.
 */
package app.ads3;

public interface ResultCallback {
    void onResult(boolean success);

    default void onMessage(String message) {
    }
}
