package app.device4;

import androidx.annotation.NonNull;

import com.zalsaria.model.AdInfo;

/**
 * Listener of one ad's life: load error, start, show, impression, cancel (closed), complete and done.
 */
public interface LoadCallback {
    void onError(int code, String message);

    /** The ad was clicked. */
    default void onStart(@NonNull AdInfo adInfo) {
        onClick(adInfo);
    }

    default void onShow(@NonNull AdInfo adInfo) {
    }

    /** The ad is on screen (what the ad adapters report here). */
    default void onCancel(@NonNull AdInfo adInfo) {
        onRendered(adInfo);
    }

    /** The ad was closed. */
    default void onClose(@NonNull AdInfo adInfo) {
        onAdDismissed(adInfo);
    }

    /** The ad is on screen, for listeners that name it so (onCancel hands on here). */
    default void onRendered(@NonNull AdInfo adInfo) {
    }

    /** The ad was clicked, for listeners that name it so (onStart hands on here). */
    default void onClick(@NonNull AdInfo adInfo) {
    }

    /** The ad was dismissed, for listeners that name it so (onClose hands on here). */
    default void onAdDismissed(@NonNull AdInfo adInfo) {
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
