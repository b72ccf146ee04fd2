package activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window set-up shared by the splash and agreement pages: called before super.onCreate, it clears a
 * fixed orientation on Android 8.0, which refuses one for translucent activities; applyWindowStyle
 * colours the status bar (0 = transparent).
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    public static void prepare(Activity activity) {
        if (activity != null && Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /** Same as prepare. */
    public static void attach(Activity activity) {
        prepare(activity);
    }

    public static void applyWindowStyle(Activity activity, int statusBarColor) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
    }

    /** Same as applyWindowStyle. */
    public static void applyTheme(Activity activity, int statusBarColor) {
        applyWindowStyle(activity, statusBarColor);
    }

    /** Same as applyWindowStyle. */
    public static void applyFlags(Activity activity, int statusBarColor) {
        applyWindowStyle(activity, statusBarColor);
    }

    /** Same as applyWindowStyle (the name the reward pages call before onCreate). */
    public static void setOrientation(Activity activity, int statusBarColor) {
        applyWindowStyle(activity, statusBarColor);
    }
}
