package app.device;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.zalsaria.ad.AdInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import app.location.AppUtils;

/**
 * Small device, app and ad-info helpers.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** True for null or "". */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * The name of the ad network that served an ad: the custom network's name when the mediation
     * reports one, else the mediation's own SDK name.
     */
    public static String normalizeValue(String sdkName, String customName) {
        return !isEmpty(customName) ? customName : sdkName;
    }

    /** Whether the ad slot has an ad id to request. */
    public static boolean hasAdId(AdInfo adInfo) {
        return adInfo != null && !isEmpty(adInfo.getAdId());
    }

    /** The platform name of a TopOn network firm id (the id itself, as text, for other networks). */
    public static String getOperatorLabel(int networkFirmId) {
        switch (networkFirmId) {
            case 8:
                return "gdt";
            case 15:
                return "csj";
            case 22:
                return "baidu";
            case 28:
                return "ks";
            default:
                return String.valueOf(networkFirmId);
        }
    }

    /** The app's version name, or "". */
    public static String getAppVersionName(Context context) {
        String name = context == null ? null : AppUtils.getVersionName(context);
        return name == null ? "" : name;
    }

    /** The device's Android id setting, or "". */
    public static String getSystemSettingString(Context context) {
        if (context == null) {
            return "";
        }
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /** Whether the app ships an asset file with this name at the top of its assets. */
    public static boolean isInAssetList(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return false;
        }
        try {
            String[] names = context.getAssets().list("");
            return names != null && Arrays.asList(names).contains(name);
        } catch (Exception e) {
            return false;
        }
    }

    /** The text (UTF-8) of an asset file, or "" when it can't be read. */
    public static String readAssetText(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return "";
        }
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
