/*
 * Switches status bar icons between dark and light, choosing a technique by the ROM type RomInfo
 * reports. Types 3 and 1 (version 7 or higher) use standard system UI visibility flags. Type 1
 * below version 7 and type 2 set vendor window flags by reflection, and any other type is left
 * unchanged. The reflective paths first reset layout flags through setSystemUiFlags and fall back
 * to applyStatusBarDarkFlags when reflection fails. In each path hardwareSupportsDark decides
 * whether icons turn dark, while dark and changeNavigationBar only choose layout flags.
 */
package app.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

public class StatusBarUtils {

    /**
     * Passes dark as hardwareSupportsDark with afterFlagChanged false. On the standard-flag path
     * the window therefore ends with only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (dark true, API 23+) or
     * no flags at all, clearing earlier layout flags.
     */
    public static void setStatusBarDarkIcons(Activity activity, boolean dark) {
        setStatusBarDarkMode(activity, false, false, false, dark);
    }

    /**
     * Below API 23 nothing runs at all, vendor paths included; SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
     * exists only from API 23.
     */
    public static void setStatusBarDarkIconsIfSupported(Activity activity, boolean dark, boolean changeNavigationBar, boolean afterFlagChanged, boolean hardwareSupportsDark) {
        if (Build.VERSION.SDK_INT >= 23) {
            setStatusBarDarkMode(activity, dark, changeNavigationBar, afterFlagChanged, hardwareSupportsDark);
        }
    }

    /**
     * setSystemUiVisibility replaces the whole flag set, so each branch writes a complete value.
     * Dark true with changeNavigationBar false matches no branch and leaves current flags
     * untouched, and below API 16 nothing happens.
     */
    private static void setSystemUiFlags(Activity activity, boolean dark, boolean changeNavigationBar) {
        if (Build.VERSION.SDK_INT >= 16) {
            if (dark && changeNavigationBar) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else if (!dark && !changeNavigationBar) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else if (!dark && changeNavigationBar) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    /**
     * Returns false for a null activity or when reflection fails, after falling back to standard
     * flags. Otherwise it returns true, including when standard flags are also applied for
     * getFlymeVersion 7 or more.
     */
    private static boolean setMeizuStatusBarDark(Activity activity, boolean dark, boolean changeNavigationBar, boolean afterFlagChanged, boolean hardwareSupportsDark) {
        if (activity == null) {
            return false;
        }
        setSystemUiFlags(activity, dark, changeNavigationBar);
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int darkFlagValue = darkFlag.getInt(null);
            int currentFlags = meizuFlags.getInt(lp);
            // Sets or clears only the dark-icon bit and keeps the rest. For example, with
            // darkFlagValue 0x200 and currentFlags 0x201, clearing gives 0x001 and setting leaves
            // 0x201.
            meizuFlags.setInt(lp, hardwareSupportsDark ? currentFlags | darkFlagValue : (~darkFlagValue) & currentFlags);
            // Changes to the LayoutParams reach the window only once passed back through
            // setAttributes.
            activity.getWindow().setAttributes(lp);
        } catch (Exception e) {
            applyStatusBarDarkFlags(activity, dark, changeNavigationBar, afterFlagChanged, hardwareSupportsDark);
            return false;
        }
        try {
            if (RomInfo.getFlymeVersion() >= 7) {
                applyStatusBarDarkFlags(activity, dark, changeNavigationBar, afterFlagChanged, hardwareSupportsDark);
            }
        } catch (Exception e2) {
            applyStatusBarDarkFlags(activity, dark, changeNavigationBar, afterFlagChanged, hardwareSupportsDark);
        }
        return true;
    }

    /**
     * Exceptions are swallowed, leaving whatever flags were set before. With afterFlagChanged
     * true, flags are written only on API 21+, and dark true with changeNavigationBar false writes
     * nothing. LIGHT_STATUS_BAR is added only when hardwareSupportsDark is true on API 23+. With
     * afterFlagChanged false, the flag set becomes just LIGHT_STATUS_BAR or zero.
     */
    @TargetApi(11)
    private static void applyStatusBarDarkFlags(Activity activity, boolean dark, boolean changeNavigationBar, boolean afterFlagChanged, boolean hardwareSupportsDark) {
        try {
            if (afterFlagChanged) {
                Window window = activity.getWindow();
                if (Build.VERSION.SDK_INT >= 21) {
                    if (dark && changeNavigationBar) {
                        if (hardwareSupportsDark && Build.VERSION.SDK_INT >= 23) {
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        } else {
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    } else if (!dark && !changeNavigationBar) {
                        if (hardwareSupportsDark && Build.VERSION.SDK_INT >= 23) {
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        } else {
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        }
                    } else if (!dark && changeNavigationBar) {
                        if (hardwareSupportsDark && Build.VERSION.SDK_INT >= 23) {
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        } else {
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        }
                    }
                }
            } else {
                View decorView = activity.getWindow().getDecorView();
                if (hardwareSupportsDark && Build.VERSION.SDK_INT >= 23) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    // Zero clears every system UI flag, including layout flags setSystemUiFlags
                    // may have just set.
                    decorView.setSystemUiVisibility(0);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns true only when the reflective lookup and setExtraFlags call both succeed. Otherwise
     * it applies standard flags and returns false.
     */
    private static boolean setMiuiStatusBarDark(Activity activity, boolean dark, boolean changeNavigationBar, boolean afterFlagChanged, boolean hardwareSupportsDark) {
        setSystemUiFlags(activity, dark, changeNavigationBar);
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int miuiFlags = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            // The second argument is always the dark-mode flag. The first is that flag or 0,
            // depending on hardwareSupportsDark.
            clazz.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE).invoke(activity.getWindow(), hardwareSupportsDark ? miuiFlags : 0, miuiFlags);
            return true;
        } catch (Exception e) {
            applyStatusBarDarkFlags(activity, dark, changeNavigationBar, afterFlagChanged, hardwareSupportsDark);
            return false;
        }
    }

    /**
     * The boolean results of the vendor methods are discarded, so callers cannot tell whether a
     * vendor flag was applied.
     */
    public static void setStatusBarDarkMode(Activity activity, boolean dark, boolean changeNavigationBar, boolean afterFlagChanged, boolean hardwareSupportsDark) {
        switch (RomInfo.getRomType()) {
            case 1:
                // Version 7 and above is handled like type 3 with standard flags only; older
                // versions use the reflective extra-flags call.
                if (RomInfo.getMiuiVersion() >= 7) {
                    applyStatusBarDarkFlags(activity, dark, changeNavigationBar, afterFlagChanged, hardwareSupportsDark);
                    return;
                } else {
                    setMiuiStatusBarDark(activity, dark, changeNavigationBar, afterFlagChanged, hardwareSupportsDark);
                    return;
                }
            case 2:
                setMeizuStatusBarDark(activity, dark, changeNavigationBar, afterFlagChanged, hardwareSupportsDark);
                return;
            case 3:
                applyStatusBarDarkFlags(activity, dark, changeNavigationBar, afterFlagChanged, hardwareSupportsDark);
                return;
            default:
                return;
        }
    }
}
