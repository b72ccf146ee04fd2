/*
 * Singleton that lazily picks one StatusBarController implementation by SDK level and ROM checks,
 * then forwards status-bar, fullscreen and notch calls to it. Every public entry point calls
 * initImpl while impl is null, so the first call fixes the choice for the life of the instance.
 * The OnAttach variants defer the same work until the decor view attaches. getInstance forces
 * StatusBarUtils.lightStatusBarMode to true on every call, so setEnabled(false) holds only until
 * the next getInstance.
 */
package app.device2;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.Window;

import app.ads7.CutoutHelper;
import app.auth3.StatusBarController;
import app.common2.ImmersiveImplH;
import app.compat.notch.NotchCompatImpl;
import app.core2.WindowStyleHelper;
import app.device4.RomChecker;
import app.telemetry.NotchScreenAdapter;
import app.ui.dialog2.DefaultStatusBarHelper;
import app.ui3.StatusBarUtils;
import app.window.WindowHelper;

import ad.feed.AdResultCallback;

import app.immersive.ImmersiveImplG;

import app.codec.StringDecoder;

public class StatusBarHelper {

    /**
     * API level 28; devices at or above it skip the per-ROM branches in initImpl.
     */
    public static final int SDK_P = 28;

    private StatusBarController impl = null;
    private static final int SDK_INT = Build.VERSION.SDK_INT;

    public static final String KEY_PRIMARY = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    public static final String KEY_SECONDARY = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    private static StatusBarHelper instance;

    /**
     * hasNotchCache and notchChecked memoise hasNotch. notchChecked is set only when no
     * implementation exists; otherwise impl.isFullScreen is queried again on each call.
     */
    private boolean hasNotchCache;
    private boolean notchChecked;

    private StatusBarHelper() {

    }

    public static StatusBarHelper getInstance() {
        StatusBarUtils.lightStatusBarMode = true;
        if (instance == null) {
            synchronized (StatusBarHelper.class) {
                if (instance == null) {
                    instance = new StatusBarHelper();
                }
            }
        }
        return instance;
    }

    public boolean hasNotch(Window window) {
        if (notchChecked) {
            return hasNotchCache;
        }
        if (impl == null) initImpl(window);
        if (impl == null) {
            hasNotchCache = false;
            notchChecked = true;
        } else {
            hasNotchCache = impl.isFullScreen(window);
        }
        return hasNotchCache;
    }

    public int getStatusBarHeight(Window window) {
        return StatusBarUtils.getStatusBarHeight(window.getContext());
    }

    // Picks an implementation by SDK level and detected ROM
    private void initImpl(Window window) {
        if (impl != null) return;
        // Below API 26 the default helper is used without consulting RomChecker.
        if (SDK_INT < 26) {
            impl = new DefaultStatusBarHelper();
            return;
        }
        RomChecker romChecker = RomChecker.getInstance();
        // On API 26 and 27 the first matching ROM check wins, in this order; for example, a MIUI
        // device on API 27 gets WindowStyleHelper even if hasProperty is also true. From 28 on,
        // only the MIUI check chooses between the two immersive implementations.
        if (SDK_INT < SDK_P) {
            if (romChecker.isMiui()) {
                impl = new WindowStyleHelper();
            } else if (romChecker.hasProperty()) {
                impl = new CutoutHelper();
            } else if (romChecker.hasSecondaryProperty()) {
                impl = new WindowHelper();
            } else if (romChecker.isSameManufacturerAlt()) {
                impl = new NotchCompatImpl();
            } else if (romChecker.isSameManufacturer()) {
                impl = new NotchScreenAdapter();
            } else {
                impl = new DefaultStatusBarHelper();
            }
        } else if (romChecker.isMiui()) {
            impl = new ImmersiveImplG();
        } else {
            impl = new ImmersiveImplH();
        }
    }

    /**
     * Delegates to the implementation's setLightStatusBar; enterFullScreen below uses
     * setDarkStatusBar instead.
     */
    public void exitFullScreen(Activity activity, AdResultCallback callback) {
        if (impl == null) initImpl(activity.getWindow());
        if (impl != null) {
            impl.setLightStatusBar(activity, callback);
        }
    }

    public void enterFullScreen(Activity activity, AdResultCallback callback) {
        if (impl == null) initImpl(activity.getWindow());
        if (impl != null) {
            impl.setDarkStatusBar(activity, callback);
        }
    }

    /**
     * Returns 0 when no implementation was chosen.
     */
    public int getNotchHeight(Window window) {
        if (impl == null) initImpl(window);
        return impl == null ? 0 : impl.getNavigationBarHeight(window);
    }

    /**
     * The flag lives in StatusBarUtils, so it is global rather than per instance.
     */
    public StatusBarHelper setEnabled(boolean enabled) {
        StatusBarUtils.lightStatusBarMode = enabled;
        return this;
    }

    private boolean isPortrait(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Each call registers a listener that is never removed, so the work reruns on every later
     * attach, and two calls run it twice per attach. If the view is already attached, nothing runs
     * until it re-attaches.
     */
    public void enterOnAttach(final Activity activity) {
        activity.getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                applyImmersiveDefault(activity);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
    }

    public void applyOnAttachCallback(final Activity activity, AdResultCallback callback) {
        activity.getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                applyImmersive(activity, callback);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
    }

    /**
     * On attach this reaches enterFullScreen with a null callback, and so reaches the
     * implementation's setDarkStatusBar.
     */
    public void exitOnAttach(final Activity activity) {
        activity.getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                exitFullScreenDefault(activity);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
    }

    public void exitOnAttachCallback(final Activity activity, AdResultCallback callback) {
        activity.getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                enterFullScreen(activity, callback);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
    }

    public void enterImmersive(Activity activity) {
        applyImmersiveDefault(activity);
    }

    public void applyImmersiveDefault(Activity activity) {
        applyImmersive(activity, null);
    }

    public void exitFullScreenDefault(Activity activity) {
        enterFullScreen(activity, null);
    }

    /**
     * Orientation picks the call: portrait goes to impl.exitFullScreen, and any other orientation
     * goes to impl.enterFullScreen. The callback is null when this is reached through
     * applyImmersiveDefault.
     */
    public void applyImmersive(Activity activity, AdResultCallback callback) {
        if (impl == null) initImpl(activity.getWindow());
        if (impl == null) return;
        if (isPortrait(activity)) {
            impl.exitFullScreen(activity, callback);
        } else {
            impl.enterFullScreen(activity, callback);
        }
    }

    public void restoreStatusBar(Activity activity) {
        if (impl == null) initImpl(activity.getWindow());
        if (impl != null) {
            impl.setStatusBarTransparent(activity);
        }
    }

    /**
     * Same path as exitFullScreenDefault: enterFullScreen with a null callback.
     */
    public void resetStatusBar(Activity activity) {
        exitFullScreenDefault(activity);
    }
}
