package app.device3;

import android.content.Context;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/** Device environment checks for the risk report: root, accessibility services, developer options. */
public final class DeviceChecks {
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"
    };

    private DeviceChecks() {
    }

    /** Whether an su binary is installed in one of the usual places. */
    public static boolean isRooted() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** Whether any accessibility service is switched on. */
    public static boolean isAccessibilityEnabled(Context context) {
        if (context == null) {
            return false;
        }
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1;
    }

    /** Whether the developer options are switched on. */
    public static boolean isDevelopmentEnabled(Context context) {
        if (context == null) {
            return false;
        }
        return Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1;
    }

    /** Adds the three checks to a device report. */
    public static void putEnvInfo(Context context, JSONObject json) {
        if (json == null) {
            return;
        }
        try {
            json.put("rooted", isRooted());
            json.put("accessibility", isAccessibilityEnabled(context));
            json.put("developer", isDevelopmentEnabled(context));
        } catch (JSONException ignored) {
            // the three booleans always fit
        }
    }
}
