package app.common2;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import ad.feed.AdResultCallback;

import ads.feed.ImmersiveWindowCallback;

/**
 * Status bar and notch handling for Android 9 (P) and later, through the platform's DisplayCutout.
 */
public class ImmersiveImplH extends ImmersiveWindowCallback {

    /** The cutout of the window, or null (no notch, not attached yet, or before Android P). */
    static DisplayCutout cutoutOf(Window window) {
        if (window == null || Build.VERSION.SDK_INT < 28) {
            return null;
        }
        View decor = window.getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    @Override
    public boolean isFullScreen(Window window) {
        return cutoutOf(window) != null;
    }

    /** Height of the notch: the cutout's top safe inset. */
    @Override
    public int getNavigationBarHeight(Window window) {
        DisplayCutout cutout = cutoutOf(window);
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }

    @Override
    public void setDarkStatusBar(Activity activity, AdResultCallback callback) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
        super.setDarkStatusBar(activity, callback);
    }
}
