/*
 * Adjusts full-screen and status bar handling for notched displays on top of the immersive window
 * callback. isFullScreen decides whether the device counts as supported by asking the package
 * manager for a system feature, whose name comes from StringDecoder.decode. restoreStatusBar and
 * getNavigationBarHeight both depend on that check. exitFullScreen goes through restoreStatusBar,
 * so leaving full screen runs the base restore first and then, on a supported device, shows a
 * status bar placeholder.
 */
package app.compat.notch;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

import androidx.annotation.RequiresApi;

import ads.feed.ImmersiveWindowCallback;

import ad.feed.AdResultCallback;

import app.cipher.StringDecoder;

import app.ui3.StatusBarUtils;

/**
 * <p>刘海屏全面屏显示兼容类</p>
 *
 */
public class NotchCompatImpl extends ImmersiveWindowCallback {

    private final static String EMPTY_KEY = "";

    /**
     * <p>是否支持刘海屏</p>
     *
     * @param window 当前的窗口
     * @return 支持返回true
     * */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean isFullScreen(Window window) {
        // A null window cannot be checked, so it is reported as unsupported instead of throwing.
        if (null == window) {
            return false;
        }

        // Support depends only on whether the package manager reports this feature; nothing about
        // the window itself is inspected.
        if(window.getContext().getPackageManager().hasSystemFeature(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        return false;
    }

    /**
     * <p>全屏显示内容</p>
     *
     * @param   activity            当前调用的Activity
     * @param   resultCallback      获取显示结果的回调函数
     * */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void enterFullScreen(Activity activity, AdResultCallback resultCallback) {
        super.enterFullScreen(activity, resultCallback);
    }

    /**
     * <p>退出全屏显示内容</p>
     *
     * @param   activity            当前调用的Activity
     * @param   resultCallback      获取显示结果的回调函数
     * */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void exitFullScreen(Activity activity, AdResultCallback resultCallback) {
        restoreStatusBar(activity, resultCallback);
    }

    @Override
    public void setDarkStatusBar(Activity activity, AdResultCallback resultCallback) {
        super.setDarkStatusBar(activity, resultCallback);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void restoreStatusBar(Activity activity, AdResultCallback resultCallback) {
        super.restoreStatusBar(activity, resultCallback);
        // The base restore has already run. The activity must not be null, because getWindow is
        // called on it without a check.
        if(isFullScreen(activity.getWindow())) {
            StatusBarUtils.showStatusBarPlaceholder(activity.getWindow());
        }
    }

    /**
     * <p>获取导航栏的高度</p>
     *
     * @param   window            当前调用的Window
     * @return  返回导航栏的高度，不支持刘海屏时返回0
     * */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public int getNavigationBarHeight(Window window) {
        // Unsupported devices, including a null window, get 0, so callers can use the result
        // directly without checking for a notch themselves.
        if(!isFullScreen(window)) {
            return 0;
        }

        return StatusBarUtils.navigationBarHeight(window.getContext());
    }
}
