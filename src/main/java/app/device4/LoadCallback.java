package app.device4;

import androidx.annotation.NonNull;

import com.zalsaria.model.AdInfo;

/**
 * Listener of one ad's life: load error, start, show, impression, cancel (closed), complete and done.
 */
public interface LoadCallback {
    void onError(int code, String message);

    void onStart(@NonNull AdInfo adInfo);

    void onShow(@NonNull AdInfo adInfo);

    void onCancel(@NonNull AdInfo adInfo);

    void onComplete(boolean success, @NonNull AdInfo adInfo);

    void onDone(boolean success, @NonNull AdInfo adInfo);

    default void onImpression(@NonNull AdInfo adInfo) {
    }
}
