package tracking;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** The device and app facts every analytics request carries. */
public final class DeviceInfo {
    public static final String brand = Build.BRAND;

    private DeviceInfo() {
    }

    /** The device's Android id, or null without a context or when it can't be read. */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The common parameters, each key prefixed with keyPrefix: OS, OS version, brand, model,
     * manufacturer, language, and (once the tracker has the application) package, app version and
     * screen size.
     */
    public static Map<String, Object> commonParams(String keyPrefix) {
        String p = keyPrefix == null ? "" : keyPrefix;
        Map<String, Object> params = new HashMap<>();
        params.put(p + "os", "Android");
        params.put(p + "os_version", Build.VERSION.RELEASE);
        params.put(p + "brand", brand);
        params.put(p + "model", Build.MODEL);
        params.put(p + "manufacturer", Build.MANUFACTURER);
        params.put(p + "language", Locale.getDefault().getLanguage());
        Application app = AttributionManager.getInstance().application;
        if (app != null) {
            params.put(p + "package_name", app.getPackageName());
            try {
                PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
                params.put(p + "app_version", info.versionName);
            } catch (Exception ignored) {
                // no version without package info
            }
            DisplayMetrics metrics = app.getResources().getDisplayMetrics();
            params.put(p + "screen_width", metrics.widthPixels);
            params.put(p + "screen_height", metrics.heightPixels);
        }
        return params;
    }
}
