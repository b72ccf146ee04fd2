package app.device4;

import androidx.annotation.NonNull;

import com.zalsaria.model.AdInfo;

/**
 * Listener of one ad's life: load error, start, show, impression, cancel (closed), complete and done.
 */
public interface LoadCallback {
    void onError(int code, String message);

    void onStart(@NonNull AdInfo adInfo);

    default void onShow(@NonNull AdInfo adInfo) {
    }

    default void onCancel(@NonNull AdInfo adInfo) {
    }

    /** The ad was closed. */
    default void onClose(@NonNull AdInfo adInfo) {
    }

    void onComplete(boolean success, @NonNull AdInfo adInfo);

    void onDone(boolean success, @NonNull AdInfo adInfo);

    default void onImpression(@NonNull AdInfo adInfo) {
    }

    /** The user skipped the video ad. */
    default void onSkipped(@NonNull AdInfo adInfo) {
    }

    default void onProgress(@NonNull AdInfo adInfo) {
    }
}
