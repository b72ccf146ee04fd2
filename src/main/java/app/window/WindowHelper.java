/*
 * Extends ImmersiveWindowCallback so that leaving full screen and reporting bar height both depend
 * on a reflective full-screen check. isFullScreen resolves a class and a method that takes an int
 * by name, calls the method and treats any failure as false. restoreStatusBar and
 * getNavigationBarHeight build on that answer, and exitFullScreen routes to restoreStatusBar
 * instead of the parent's exit.
 */
package app.window;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Method;

import ads.feed.ImmersiveWindowCallback;

import ad.feed.AdResultCallback;

import app.cipher.StringCipher;

import app.ui3.StatusBarUtils;

@SuppressWarnings("all")
public class WindowHelper extends ImmersiveWindowCallback {
    private static final String EMPTY = "";
    /**
     * Reassigned on every isFullScreen call, so nothing is reused between calls.
     */
    private Class targetClass = null;
    private Method targetMethod = null;

    public WindowHelper() {
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void enterFullScreen(Activity activity, AdResultCallback analytics) {
        super.enterFullScreen(activity, analytics);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void exitFullScreen(Activity activity, AdResultCallback analytics) {
        // Does not call super.exitFullScreen; the parent's restoreStatusBar runs inside
        // restoreStatusBar below.
        restoreStatusBar(activity, analytics);
    }

    @Override
    public void setDarkStatusBar(Activity activity, AdResultCallback analytics) {
        super.setDarkStatusBar(activity, analytics);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean isFullScreen(Window window) {
        if (window == null) return false;
        boolean ret = false;
        ClassLoader classLoader = window.getContext().getClassLoader();
        // Queries a system class by reflection; any failure means unsupported.
        try {
            targetClass = classLoader.loadClass(StringCipher.decode(new byte[]{}, new byte[]{}));

            targetMethod = targetClass.getMethod(
                    StringCipher.decode(new byte[]{}, new byte[]{})
                    ,
                    int.class);
            // invoke ignores its first argument only for a static method. If the method is not
            // static, passing the Class object makes the call throw, and ret stays false.
            ret = (boolean) targetMethod.invoke(targetClass, 32);
        } catch (Throwable e) {
        }
        return ret;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void restoreStatusBar(Activity activity, AdResultCallback analytics) {
        super.restoreStatusBar(activity, analytics);
        // The placeholder is added only after the parent has restored the bar, and only when the
        // check reports full screen.
        if (isFullScreen(activity.getWindow()))
            StatusBarUtils.showStatusBarPlaceholder(activity.getWindow());
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public int getNavigationBarHeight(Window window) {
        // Returns 0 whenever the check fails or reports false, and otherwise the status bar height
        // from StatusBarUtils.
        if (!isFullScreen(window)) {
            return 0;
        }
        return StatusBarUtils.getStatusBarHeight(window.getContext());
    }

}
