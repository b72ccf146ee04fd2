package app.statusbar;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Which ROM the device runs, for the dark status-bar icon handling in StatusBarUtils. */
class RomInfo {
    static final int ROM_OTHER = 0;
    static final int ROM_MIUI = 1;
    static final int ROM_FLYME = 2;
    static final int ROM_ANDROID_M = 3;

    /** 1 = MIUI, 2 = Flyme, 3 = other Android 6.0+ (light status bar flag), 0 = none of these. */
    static int getRomType() {
        if (!TextUtils.isEmpty(getProperty("ro.miui.ui.version.name"))) {
            return ROM_MIUI;
        }
        if (isFlyme()) {
            return ROM_FLYME;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ROM_ANDROID_M;
        }
        return ROM_OTHER;
    }

    /** MIUI major version ("V12" gives 12), 0 when not MIUI. */
    static int getMiuiVersion() {
        return firstNumber(getProperty("ro.miui.ui.version.name"));
    }

    /** Flyme major version from the build display text ("Flyme 8.0.5" gives 8), 0 when not Flyme. */
    static int getFlymeVersion() {
        return isFlyme() ? firstNumber(Build.DISPLAY) : 0;
    }

    private static boolean isFlyme() {
        String display = Build.DISPLAY;
        return display != null && display.toLowerCase(Locale.ROOT).contains("flyme");
    }

    private static int firstNumber(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        Matcher m = Pattern.compile("(\\d+)").matcher(text);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    private static String getProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, "");
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
