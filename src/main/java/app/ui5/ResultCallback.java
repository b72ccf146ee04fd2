package app.ui5;

/**
 * Result of loading one ad: loaded (with its id and the ad object) or failed (code and message);
 * for a request that only succeeds or fails, onSuccess / onError.
 */
public interface ResultCallback {
    default void onLoaded(String adId, Object ad) {
        onSuccess();
    }

    default void onFailure(int code, String message) {
        onError(code, message);
    }

    default void onSuccess() {
    }

    default void onError(int code, String message) {
    }
}
