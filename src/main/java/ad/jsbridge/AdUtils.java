package ad.jsbridge;

import android.app.Activity;
import android.content.Context;

import com.app.config.AdConfigBean;
import com.zalsaria.keqived.himir.AppConfig;

import app.ads2.AdSdkManager;
import app.device2.StatusBarHelper;
import app.location.AppUtils;

/**
 * Static helpers for the ad and web layers: session and user values from the SDK core, the
 * ad switch, and the window's notch and status-bar sizes.
 */
public final class AdUtils {
    private AdUtils() {
    }

    /** The login token of the current session, or null. */
    public static String getCachedToken() {
        return AdSdkManager.getInstance().getToken2();
    }

    public static String getSessionId() {
        return AdSdkManager.getInstance().getSessionId();
    }

    /** The install channel the SDK core was started with, or null before it started. */
    public static String getUserName() {
        return AdSdkManager.getInstance().getChannelCode();
    }

    /** Same as {@link #getUserName()}: the install channel. */
    public static String getChannelName() {
        return getUserName();
    }

    /** The logged-in member's id, or "" when nobody is logged in. */
    public static String getAccountId() {
        return AdSdkManager.getInstance().getUid();
    }

    /** Whether ads may be shown now. */
    public static boolean shouldShowAd() {
        return AdSdkManager.getInstance().isFtValid();
    }

    /** Whether the activity's window has a notch, so content starts below it. */
    public static boolean isFullScreen(Activity activity) {
        return activity != null && StatusBarHelper.getInstance().hasNotch(activity.getWindow());
    }

    /** Height of the activity window's notch. */
    public static int getNavigationBarHeight(Activity activity) {
        return activity == null ? 0 : StatusBarHelper.getInstance().getNotchHeight(activity.getWindow());
    }

    public static int getStatusBarHeight(Activity activity) {
        return activity == null ? 0 : StatusBarHelper.getInstance().getStatusBarHeight(activity.getWindow());
    }

    /** The app's version name, or "" before the SDK core started. */
    public static String getVersionName() {
        Context context = AdSdkManager.getInstance().getContext();
        String name = context == null ? null : AppUtils.getVersionName(context);
        return name == null ? "" : name;
    }

    /** The platform tag the SDK core was started with. */
    public static String getPlatformName() {
        return AdSdkManager.getInstance().getLogTag();
    }

    /** The bottom navigation the server's ad configuration presets, or null without one. */
    public static AppConfig.BottomNavigationList getSourceNavigationList() {
        AdConfigBean.AdConfigModel config = AdSdkManager.getInstance().getAdConfig();
        return config == null ? null : config.getSourceNavigationList();
    }
}
