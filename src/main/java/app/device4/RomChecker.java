package app.device4;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Tells which ROM family the device runs, from system properties and the manufacturer name;
 * the status-bar helper picks its notch handling from this.
 */
public final class RomChecker {
    private static volatile RomChecker instance;

    private RomChecker() {
    }

    public static RomChecker getInstance() {
        if (instance == null) {
            synchronized (RomChecker.class) {
                if (instance == null) {
                    instance = new RomChecker();
                }
            }
        }
        return instance;
    }

    /** MIUI (Xiaomi): the MIUI version property is set. */
    public boolean isMiui() {
        return !TextUtils.isEmpty(getProperty("ro.miui.ui.version.name"));
    }

    /** EMUI (Huawei): the EMUI version property is set. */
    public boolean hasProperty() {
        return !TextUtils.isEmpty(getProperty("ro.build.version.emui"));
    }

    /** Funtouch OS (vivo): the vivo OS version property is set. */
    public boolean hasSecondaryProperty() {
        return !TextUtils.isEmpty(getProperty("ro.vivo.os.version"));
    }

    /** OPPO devices. */
    public boolean isSameManufacturerAlt() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Samsung devices. */
    public boolean isSameManufacturer() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** A system property, or "" when it is unset or can't be read. */
    public static String getProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, "");
            return value == null ? "" : value.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
