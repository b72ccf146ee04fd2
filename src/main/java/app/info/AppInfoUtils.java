package app.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import org.json.JSONObject;

/** The app's install facts for the device report (com.zalsaria.model2.DeviceInfo): version and install/update times. */
public final class AppInfoUtils {
    private AppInfoUtils() {
    }

    /** Puts the app's version name and code and its first-install and last-update times into the object. */
    public static void fillInstallInfo(Context context, JSONObject out) {
        if (context == null || out == null) {
            return;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            long versionCode = Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
            out.put("version_name", info.versionName);
            out.put("version_code", versionCode);
            out.put("first_install_time", info.firstInstallTime);
            out.put("last_update_time", info.lastUpdateTime);
        } catch (Exception ignored) {
        }
    }
}
