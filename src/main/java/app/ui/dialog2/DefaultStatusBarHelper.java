/*
 * Status-bar helper that reports no notch and a zero navigation bar height for any window, leaving
 * every other behavior to ImmersiveWindowCallback.
 */
package app.ui.dialog2;

import android.app.Activity;
import android.view.Window;

import ads.feed.ImmersiveWindowCallback;

import ad.feed.AdResultCallback;

public class DefaultStatusBarHelper extends ImmersiveWindowCallback {
    @Override
    public boolean isFullScreen(Window window) {
        return false;
    }

    @Override
    public int getNavigationBarHeight(Window window) {
        return 0;
    }

    /**
     * Behaves exactly as the parent.
     */
    @Override
    public void setDarkStatusBar(Activity activity, AdResultCallback callback) {
        super.setDarkStatusBar(activity, callback);
    }

    @Override
    public void restoreStatusBar(Activity activity, AdResultCallback callback) {
        super.restoreStatusBar(activity, callback);
    }
}
