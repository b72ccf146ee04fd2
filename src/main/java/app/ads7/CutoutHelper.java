/*
 * Adjusts immersive-window behaviour for displays with a cutout by overriding four
 * ImmersiveWindowCallback hooks. Every decision depends on isFullScreen, which reads a system
 * property through RomChecker and never looks at the window passed in. getNavigationBarHeight
 * returns 0 unless that check passes. Otherwise it picks either the status bar height or a system
 * dimension resource, depending on a global setting. setLightStatusBar reuses setDarkStatusBar,
 * which runs the superclass handling and then, on Android O and later, invokes a Window method by
 * reflection with a fixed flag value.
 */
package app.ads7;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.view.Window;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Method;

import app.device4.RomChecker;

import ad.feed.AdResultCallback;
import ads.feed.ImmersiveWindowCallback;

import app.ui3.StatusBarUtils;

/**
 * 刘海屏辅助类：计算刘海屏状态栏高度并调整窗口
 */

public class CutoutHelper extends ImmersiveWindowCallback {

    private static final String EMPTY = "";

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean isCutoutEnabled(Context context) {
        // Reads an integer global setting that defaults to 0 when absent; only the value 1 counts
        // as enabled.
        return Settings.Global.getInt(context.getContentResolver(), u3f4b.u1824.ᠤ(new byte[]{}, new byte[]{}), 0) == 1;
    }

    // 读取系统尺寸资源，找不到时使用状态栏高度
    private int readCutoutDimen(Context context) {

        Resources resources = context.getResources();
        // getIdentifier returns 0 when no such resource exists, which the check below treats as
        // missing.
        int identifier = resources.getIdentifier(u3f4b.u1824.ᠤ(new byte[]{}, new byte[]{}), u3f4b.u1824.ᠤ(new byte[]{}, new byte[]{}), u3f4b.u1824.ᠤ(new byte[]{}, new byte[]{}));

        if (identifier > 0) {
            return resources.getDimensionPixelSize(identifier);
        } else {
            return StatusBarUtils.getStatusBarHeight(context);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public int getNavigationBarHeight(Window window) {

        // Returns 0 unless the property check passes; for example, a property other than "1" gives
        // 0 whatever the global setting holds.
        if(!isFullScreen(window)) return 0;

        if (window == null) return 0;

        Context context = window.getContext();
        // A global setting of 1 gives the plain status bar height; any other value gives the
        // dimension resource, which itself falls back to the status bar height.
        return isCutoutEnabled(window.getContext()) ? StatusBarUtils.getStatusBarHeight(context) : readCutoutDimen(context);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void setLightStatusBar(Activity activity, AdResultCallback callback) {
        // Applies the dark-variant handling first, then adds a status bar placeholder when the
        // property check passes.
        setDarkStatusBar(activity, callback);
        if(isFullScreen(activity.getWindow())) {
            StatusBarUtils.showStatusBarPlaceholder(activity.getWindow());
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean isFullScreen(Window window) {
        // Only the exact string "1" yields true; any other value, including null, yields false.
        return "1".equals(RomChecker.getInstance().getProperty(u3f4b.u1824.ᠤ(new byte[]{}, new byte[]{})));
    }

    @Override
    public void setDarkStatusBar(Activity activity, AdResultCallback callback) {

        super.setDarkStatusBar(activity, callback);

        // The superclass handling above runs on every API level; the reflective step below runs
        // only from Android O.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        Window window = activity.getWindow();
        if(!isFullScreen(window)) return;

        // 通过反射调用 Window 的方法并传入标志位
        try {

            Class<?> aClass = Window.class;
            // getMethod finds only public methods, inherited ones included; a lookup failure
            // throws and is caught below.
            Method method = aClass.getMethod(u3f4b.u1824.ᠤ(new byte[]{}, new byte[]{}), int.class);
            if(!method.isAccessible()) {
                method.setAccessible(true);
            }
            // Passes 1792 as the int argument; any failure in lookup or invoke is printed and
            // swallowed, leaving the superclass handling as the only effect.
            method.invoke(activity.getWindow(), 1792);
        }
        catch (Exception ignore) {

            ignore.printStackTrace();
        }
    }
}
