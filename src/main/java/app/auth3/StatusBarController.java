package app.auth3;

import android.app.Activity;
import android.view.Window;

import ad.feed.AdResultCallback;

public interface StatusBarController {
    void enterFullScreen(Activity activity, AdResultCallback callback);

    void exitFullScreen(Activity activity, AdResultCallback callback);

    void setLightStatusBar(Activity activity, AdResultCallback callback);

    void setDarkStatusBar(Activity activity, AdResultCallback callback);

    void setStatusBarTransparent(Activity activity);

    /** Whether the window has a notch (display cutout) to keep content out of. */
    boolean isFullScreen(Window window);

    /** Same as {@link #isFullScreen}: a status-bar placeholder is kept when the window has a notch. */
    default boolean hasStatusBarPlaceholder(Window window) {
        return isFullScreen(window);
    }

    void restoreStatusBar(Activity activity, AdResultCallback callback);

    int getStatusBarHeight(Window window);

    int getNavigationBarHeight(Window window);
}
