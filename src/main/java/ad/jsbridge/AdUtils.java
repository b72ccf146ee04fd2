package ad.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.app.config.AdConfigBean;
import com.appbase.lifecycle.ActivityTracker;
import com.core.webview.ui.WebViewActivity;
import com.sdk.login.QuickLoginBean;
import com.zalsaria.keqived.himir.AppConfig;
import com.zalsaria.uma.molif.WebViewState;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import adsdk.AdSdkProvider;
import app.ads2.AdSdkManager;
import app.auth3.StringFogDecryptor;
import app.device2.StatusBarHelper;
import app.location.AppUtils;
import app.pay.PayCallback;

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

    /**
     * Sets up the activity's status bar (the pages call it as their status-bar setup): dark or light
     * icons, its colour ("#RRGGBB"; empty or unreadable: transparent), and whether the content keeps
     * clear of it (false: the content is laid out under the bar).
     */
    public static void launchAppStore(Activity activity, boolean darkIcons, String color, boolean fitsBelowBar) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        int barColor = Color.TRANSPARENT;
        if (!TextUtils.isEmpty(color)) {
            try {
                barColor = Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                barColor = Color.TRANSPARENT;
            }
        }
        window.setStatusBarColor(barColor);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (!fitsBelowBar) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    private static final String TAG = "AdUtils";
    private static final String PREFS = "ad_utils";
    private static final String KEY_AGREED = "privacy_agreed";

    /** Starts the ad helpers that need the application: the tracking of the activity in front. */
    public static void noopInit(Context context) {
        if (context != null) {
            ActivityTracker.getInstance().register(context);
        }
    }

    /** Remembers that the user agreed to the privacy terms. */
    public static void setAgreedFlag() {
        Context context = AdSdkManager.getInstance().getContext();
        if (context != null) {
            prefs(context).edit().putBoolean(KEY_AGREED, true).apply();
        }
    }

    /** Whether the user agreed to the privacy terms ({@link #setAgreedFlag()}). */
    public static boolean isAgreed() {
        Context context = AdSdkManager.getInstance().getContext();
        return context != null && prefs(context).getBoolean(KEY_AGREED, false);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The device's advertising id, as the start settings give it; null before the SDK core started. */
    public static String getOaid() {
        return AdSdkManager.getInstance().getDeviceId();
    }

    /** Logs a crash the crash reporter caught: its type, error type, message and stack. */
    public static void reportStatus(int crashType, String errorType, String message, String stack) {
        Log.e(TAG, "crash type " + crashType + ": " + errorType + ": " + message + "\n" + stack);
    }

    /** The keynote-user flag; no server data carries it here: 0 (not set). */
    public static int getKeynoteFlag() {
        return 0;
    }

    /** The VIP flag; no membership data reaches the app: 0 (not a VIP). */
    public static int getVipFlag() {
        return 0;
    }

    /**
     * Whole days since the logged-in member registered, from the registration time of the session
     * (epoch milliseconds or "yyyy-MM-dd HH:mm:ss"); 0 when not logged in or the time is unreadable.
     */
    public static int getRegisterDays() {
        QuickLoginBean session = AdSdkManager.getInstance().getSessionInfo();
        String time = session == null || session.getModel() == null ? null : session.getModel().getTime();
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        long registered;
        try {
            registered = Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            try {
                registered = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time.trim()).getTime();
            } catch (ParseException | NullPointerException e2) {
                return 0;
            }
        }
        long days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - registered);
        return days < 0 ? 0 : (int) days;
    }

    /** The ad position type of the server's ad configuration; 0 without one. */
    public static int getAdPositionType() {
        AdConfigBean.AdConfigModel config = AdSdkManager.getInstance().getAdConfig();
        Integer type = config == null ? null : config.getAdPositionType();
        return type == null ? 0 : type;
    }

    /**
     * Opens a page the web layer asks for in the app's own web page (the class the Application names, else the plain
     * {@link WebViewActivity}), handing it the mode, the page params and the url. Without a url nothing opens.
     */
    public static void openNotification(int mode, String url, String params, Activity activity) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, WebViewState.WebViewClass != null ? WebViewState.WebViewClass : WebViewActivity.class);
        intent.putExtra(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), mode);
        intent.putExtra(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), params);
        intent.putExtra(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), url);
        activity.startActivity(intent);
    }

    /** Tells the provider when the SDK core has started (at once, on the main thread, if it already has). */
    public static void addListener(AdSdkProvider provider) {
        if (provider == null) {
            return;
        }
        AdSdkManager.getInstance().addCallbackAndStart(new PayCallback() {
            @Override
            public void onError(int code, String message) {
                Log.w(TAG, "ad SDK core failed to start: " + message);
            }

            @Override
            public void onComplete() {
                provider.onAdSdkReady();
            }
        });
    }

    /** Opens the ad's second page (the ad code's landing page): ads are plain here, so nothing is shown. */
    public static void openSecondPage(Activity activity, int type, String adCode) {
    }

    /** A loader for the reward-report dialog ad of an activity: ads are plain, so the dialog closes at once. */
    public static app.ads11.ActivityAdLoader getActivityLoader() {
        return new app.ads11.ActivityAdLoader() {
            @Override
            public void loadAd(Activity activity, int adType, String flowTag, LoadCallback callback) {
                if (callback != null) {
                    callback.onDialogClose();
                }
            }

            @Override
            public void release() {
            }
        };
    }

    /** A helper for the reward dialog ad: ads are plain, so the dialog closes at once with no result. */
    public static app.device.ActivityDialogHelper createImageLoader() {
        return new app.device.ActivityDialogHelper() {
            @Override
            public void showDialog(Activity activity, int taskType, String hint, DialogListener listener) {
                if (listener != null) {
                    listener.onDialogClose();
                }
            }

            @Override
            public void dismissDialog() {
            }
        };
    }

    /**
     * Starts the dialog ad task of this type under the token; its result would be written under the token's
     * hash (AdManager). Ads are plain here: no task runs, so no result is written.
     */
    public static void loadAd(int type, String token, Activity activity, String text) {
    }

    /** How many ads of this kind were shown (reward 4, full-screen 5; -1 for other kinds), as requests report it. */
    public static int convertCount(int adType) {
        return ad.nativeads.AdDispatcher.getShowCount(adType);
    }

    /** Records that the dialog ad of the code was shown: ads are plain here. */
    public static void trackEvent(String adCode) {
    }
}
