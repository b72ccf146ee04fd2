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
    private Class targetClass = null;
    private Method targetMethod = null;

    public WindowHelper() {
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void setup(Activity activity, AdResultCallback analytics) {
        super.setup(activity, analytics);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void refresh(Activity activity, AdResultCallback analytics) {
        apply(activity, analytics);
    }

    @Override
    public void restore(Activity activity, AdResultCallback analytics) {
        super.restore(activity, analytics);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean isSupported(Window window) {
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
            ret = (boolean) targetMethod.invoke(targetClass, 32);
        } catch (Throwable e) {
        }
        return ret;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void apply(Activity activity, AdResultCallback analytics) {
        super.apply(activity, analytics);
        if (isSupported(activity.getWindow()))
            StatusBarUtils.showStatusBarPlaceholder(activity.getWindow());
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public int getInsetHeight(Window window) {
        if (!isSupported(window)) {
            return 0;
        }
        return StatusBarUtils.getStatusBarHeight(window.getContext());
    }

}
