package app.permission;

import android.app.Activity;

public interface PermissionCallback {
    void requestPermission(Activity activity, String permission, boolean forever);
    void showRationale(Activity activity, String permission);

    /** Preloads the ad of the code (AdHelper.preloadAd, through AdSdk.getTracker()): ads are plain, nothing is loaded. */
    default void preloadAd(Activity activity, String codeId, boolean video) {
    }
}
