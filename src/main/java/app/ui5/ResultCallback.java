package app.ui5;

/**
 * Result of a request that succeeds or fails (code and message): onSuccess / onError.
 */
public interface ResultCallback {

    default void onSuccess() {
    }

    default void onError(int code, String message) {
    }
}
