package app.device;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalsaria.ad.AdInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import app.ads2.AdSdkManager;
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

    /** Whether ads may be shown now (the ad SDK has its ad configuration). */
    public static boolean isAllowed() {
        return AdSdkManager.getInstance().isFtValid();
    }

    /** The app's version name, or "" (the first field of the device report). */
    public static String getPlaceholder(Context context) {
        return getAppVersionName(context);
    }

    /**
     * Styles the status bar: transparent with the content drawn under it (and dark icons when asked), or
     * filled with the given colour ("#RRGGBB"); a colour that can't be parsed leaves the bar as it is.
     */
    public static void setStatusBarStyle(Activity activity, boolean transparent, String color, boolean darkIcons) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (transparent) {
            window.setStatusBarColor(Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            if (isEmpty(color)) {
                return;
            }
            try {
                window.setStatusBarColor(Color.parseColor(color));
            } catch (IllegalArgumentException e) {
                return;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (darkIcons) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decor.setSystemUiVisibility(flags);
    }
}
