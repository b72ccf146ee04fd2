/*
 * Adjusts window layout and status-bar handling for full-screen windows, on top of the behaviour
 * inherited from ImmersiveWindowCallback. Every platform hook is reached by reflection: class and
 * method names come from StringDecoder at run time. isFullScreen is the gate:
 * getNavigationBarHeight, setDarkStatusBar and restoreStatusBar each call it before doing anything
 * extra. When that check fails, they return 0 or skip the extra steps. Reflection failures are
 * caught inside each method, so callers never see them.
 */
package app.core2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import ad.feed.AdResultCallback;

import ads.feed.ImmersiveWindowCallback;

import app.ui3.StatusBarUtils;

import app.util.StringCipher.StringDecoder;

public class WindowStyleHelper extends ImmersiveWindowCallback {
    private static final String logTag = WindowStyleHelper.class.getSimpleName();
    /**
     * Passed as the int argument to the reflected setter in both applyLayoutFlag methods.
     */
    public static final int EXTRA_LAYOUT_FLAG = 65536;
    private static final String secureSettingKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private boolean isSecureSettingEnabled(Context context) {
        // Returns true only when the secure setting holds exactly 1; an absent setting reads as
        // the default 0, so it gives false.
        return Settings.Secure.getInt(context.getContentResolver(), secureSettingKey, 0) == 1;
    }

    // Wraps the window attributes in a class loaded by reflection and passes the flag to it
    @TargetApi(19)
    public static void applyLayoutFlagLegacy(Window window) {
        // A null window is ignored, so callers need not check it first.
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams attributes = window.getAttributes();
        // Every exception is caught below, so a device without the reflected class or method just
        // returns normally.
        try {
            Class layoutParamsClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object wrapper = layoutParamsClass.getConstructor(WindowManager.LayoutParams.class).newInstance(attributes);
            Method setter = layoutParamsClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
            setter.invoke(wrapper, EXTRA_LAYOUT_FLAG);
        } catch (ClassNotFoundException e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } catch (NoSuchMethodException e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } catch (IllegalAccessException e){
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } catch (InstantiationException e){
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } catch (InvocationTargetException e){
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } catch (Exception e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    // Wraps the window attributes in a class loaded by reflection and passes the flag to it
    @RequiresApi(
            api = 19
    )
    public static void applyLayoutFlag(Window window) {
        // Same steps as applyLayoutFlagLegacy; only the annotation differs.
        if (window == null) {
            return;
        } else {
            WindowManager.LayoutParams attributes = window.getAttributes();

            try {
                Class layoutParamsClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object wrapper = layoutParamsClass.getConstructor(WindowManager.LayoutParams.class).newInstance(attributes);
                Method setter = layoutParamsClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
                setter.invoke(wrapper, EXTRA_LAYOUT_FLAG);
            } catch (ClassNotFoundException e) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
            } catch (NoSuchMethodException e) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
            } catch (IllegalAccessException e){
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
            } catch (InstantiationException e){
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
            } catch (InvocationTargetException e){
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
            } catch (Exception e) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
    }

    @RequiresApi(
            api = 26
    )
    @Override
    public int getNavigationBarHeight(Window window) {
        // Windows that are not full screen report no height and skip the reflective lookup.
        if (!this.isFullScreen(window)) {
            return 0;
        } else {
            // Index 1 of this all-zero array is returned on any failure, so errors yield a height
            // of 0.
            int[] fallbackSize = {0, 0};
            int[] size;

            try {
                // The helper class is loaded through the window context's class loader, not this
                // class's loader.
                ClassLoader classLoader = window.getContext().getClassLoader();
                Class helperClass = classLoader.loadClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Method sizeMethod = helperClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The method is invoked as static, since the receiver passed is the Class object
                // itself. The second element of its array is taken as the height: for a returned
                // {80, 120}, the method returns 120.
                size = (int[]) sizeMethod.invoke(helperClass);
            } catch (ClassNotFoundException e) {
                return fallbackSize[1];
            } catch (NoSuchMethodException e) {
                return fallbackSize[1];
            } catch (Exception e) {
                return fallbackSize[1];
            } catch (Throwable e) {
                return fallbackSize[1];
            }
            return size[1];
        }
    }

    @RequiresApi(
            api = 26
    )
    @Override
    public void setDarkStatusBar(Activity activity, AdResultCallback callback) {
        // The inherited behaviour runs first. The layout flag is then added only when the
        // full-screen check passes.
        super.setDarkStatusBar(activity, callback);
        if (this.isFullScreen(activity.getWindow())) {
            applyLayoutFlagLegacy(activity.getWindow());
        }

    }

    @RequiresApi(
            api = 26
    )
    @Override
    public void restoreStatusBar(Activity activity, AdResultCallback callback) {
        // Calls this class's setDarkStatusBar, not super's, so the inherited call and the layout
        // flag both run before the placeholder is shown. The full-screen check therefore runs
        // twice on this path.
        setDarkStatusBar(activity, callback);
        if (this.isFullScreen(activity.getWindow())) {
            StatusBarUtils.showStatusBarPlaceholder(activity.getWindow());
        }

    }

    @RequiresApi(
            api = 26
    )
    @Override
    public boolean isFullScreen(Window window) {
        // Stays false unless the reflected call succeeds and returns true.
        boolean supported = false;

        try {
            ClassLoader classLoader = window.getContext().getClassLoader();
            Class helperClass = classLoader.loadClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method checkMethod = helperClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null result fails on unboxing, and a non-Boolean fails the cast; the Exception
            // clause catches both, leaving false.
            supported = (Boolean) checkMethod.invoke(helperClass);
        } catch (ClassNotFoundException e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } catch (NoSuchMethodException e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } catch (Exception e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } catch (Throwable e) {
            ;
        }

        return supported;
    }
}
