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
        onAdLoad(adInfo);
        onFinish(adInfo);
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
        onAdShow(adInfo);
    }

    /** The ad was clicked, for listeners that name it so (onStart hands on here). */
    default void onClick(@NonNull AdInfo adInfo) {
        onAdClick(adInfo);
    }

    /** The ad was dismissed, for listeners that name it so (onClose hands on here). */
    default void onAdDismissed(@NonNull AdInfo adInfo) {
    }

    /** The ad was closed (the flag as the ad adapter reports it; false from the adapters here). */
    default void onComplete(boolean success, @NonNull AdInfo adInfo) {
        onAdComplete(success, adInfo);
    }

    /** The ad's reward was verified (success: valid). */
    default void onDone(boolean success, @NonNull AdInfo adInfo) {
        onAdDone(success, adInfo);
        onAdVerify(success, adInfo);
        onAdReward(success, adInfo);
    }

    default void onImpression(@NonNull AdInfo adInfo) {
    }

    /** The user skipped the video ad. */
    default void onSkipped(@NonNull AdInfo adInfo) {
        onSkip(true, adInfo);
    }

    // The same events under the names other ad pages' listeners use (the hooks above hand on here).

    /** The ad is on screen (onRendered hands on here). */
    default void onAdShow(@NonNull AdInfo adInfo) {
    }

    /** The ad was clicked (onClick hands on here). */
    default void onAdClick(@NonNull AdInfo adInfo) {
    }

    /** The ad was loaded (onShow hands on here). */
    default void onAdLoad(@NonNull AdInfo adInfo) {
    }

    /** The ad was loaded, for listeners that name it so (onShow hands on here). */
    default void onFinish(@NonNull AdInfo adInfo) {
    }

    /** The ad was closed (onComplete hands on here). */
    default void onAdComplete(boolean success, @NonNull AdInfo adInfo) {
        onVideoFinish(success, adInfo);
        onAdClose(adInfo);
        onAdComplete(adInfo);
    }

    default void onVideoFinish(boolean success, @NonNull AdInfo adInfo) {
    }

    default void onAdClose(@NonNull AdInfo adInfo) {
    }

    default void onAdComplete(@NonNull AdInfo adInfo) {
    }

    /** The reward was verified (onDone hands on to these). */
    default void onAdDone(boolean success, @NonNull AdInfo adInfo) {
    }

    default void onAdVerify(boolean success, @NonNull AdInfo adInfo) {
    }

    default void onAdReward(boolean success, @NonNull AdInfo adInfo) {
    }

    default void onSkip(boolean success, @NonNull AdInfo adInfo) {
    }

    default void onProgress(@NonNull AdInfo adInfo) {
    }
}
