/*
 * Static helpers that read facts about the running app and device from Android system services and
 * the package manager: foreground and running state, version, icon, launcher class, screen width,
 * clipboard text, manifest meta-data, Wi-Fi state and current process name. Two of them keep
 * results in static fields, so a cached value lasts for the life of the process. Most lookups
 * catch exceptions and return a fallback value (0, null, false, the empty string or the package
 * name) instead of throwing. System services are fetched by names produced at run time by
 * StringCipher and then cast to the expected manager type.
 */
package app.location;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;

public class AppUtils {

    private static final String EMPTY_STRING = "";


    /**
     * Zero means the width has not been measured yet; getScreenWidth fills it on its first call.
     */
    private static int cachedScreenWidth;
    /**
     * Filled by getVersionName; a null or empty value makes the next call look it up again.
     */
    private static String cachedVersionName;

    /**
     * Returns true only when some running process has this app's package name as its process name
     * and reports foreground importance; a null process list gives false.
     */
    public static boolean isForeground(Context context) {
        String packageName = context.getPackageName();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();
        if (appProcessInfos == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfos) {
            if (appProcess != null) {
                if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads the installed version code for this package; any failure is logged and reported as 0,
     * so a result of 0 cannot be told apart from a failed lookup.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Caches the version name after the first lookup. If the lookup throws before anything was
     * cached, null is returned; if the manifest version name is empty, the lookup repeats on every
     * call.
     */
    public static String getVersionName(Context context) {
        try {
            if (TextUtils.isEmpty(cachedVersionName)) {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                cachedVersionName = packageInfo.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedVersionName;
    }

    /**
     * Loads this app's icon through its ApplicationInfo; returns null when the lookup fails.
     */
    public static Drawable getAppIcon(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            return applicationInfo.loadIcon(packageManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Measures the default display once and reuses the width in pixels afterwards, so later
     * changes such as rotation are not reflected. A measured width of 0 would leave the cache
     * unset and cause a new measurement on each call.
     */
    public static int getScreenWidth(Context context) {
        if (cachedScreenWidth == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
            wm.getDefaultDisplay().getMetrics(metrics);
            cachedScreenWidth = metrics.widthPixels;
        }
        return cachedScreenWidth;
    }

    /**
     * Resolves the class named by the package's launch intent. If the package has no launch
     * intent, getLaunchIntentForPackage returns null, the next dereference throws, and the method
     * returns null.
     */
    public static Class<?> getMainActivityClass(Context context) {
        try {

            String packageName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
            String className = launchIntent.getComponent().getClassName();
            return Class.forName(className);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the text of the first clipboard item, or the empty string when there is no clip, no
     * item or no text.
     */
    public static String getClipboardText(Context context) {
        String data = "";
        // API 11 and above read the primary ClipData; the else branch uses the older direct text
        // getter.
        if (Build.VERSION.SDK_INT >= 11) {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
            ClipData primaryClip = clipboardManager.getPrimaryClip();
            if (primaryClip != null && primaryClip.getItemCount() > 0) {
                ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                if (item != null && item.getText() != null) {
                    data = item.getText().toString();
                }
            }
        } else {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (clipboardManager != null && clipboardManager.getText() != null) {
                data = clipboardManager.getText().toString();
            }
        }
        return data;
    }

    /**
     * String.matches requires the whole clipboard text to match the decoded pattern, not just part
     * of it; otherwise the empty string is returned.
     */
    public static String getClipboardMatch(Context context) {
        String textString = AppUtils.getClipboardText(context);
        if (textString.matches(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return textString;
        } else {
            return "";
        }
    }

    /**
     * 根据当前包名获取Apk的Meta属性值
     *
     * @param context 上下文
     * @param key     key
     * @return value
     */
    public static String getMetaData(Context context, String key) {

        String value = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            if (bundle == null) {
                return null;
            }
            // Non-string meta-data values are turned into text, so an integer value 5 becomes "5".
            // A missing key, a missing bundle or a failed lookup each yield null.
            Object object = bundle.get(key);
            if (object != null) {
                value = object.toString();
            }
        } catch (Exception e) {

        }
        return value;
    }

    /**
     * Scans this app's own tasks and returns true if any one of them qualifies; a null context, a
     * null service or no tasks give false.
     */
    public static boolean isAppRunning(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
        boolean isAppRunning = false;
        if (appTasks != null && !appTasks.isEmpty()) {
            for (ActivityManager.AppTask appTask : appTasks) {
                ActivityManager.RecentTaskInfo recentTaskInfo = appTask.getTaskInfo();
                if (recentTaskInfo == null) {
                    continue;
                }
                // From API 29 a task counts only if it is running and holds at least one activity;
                // below that, any task whose id is not -1 counts.
                if (Build.VERSION.SDK_INT >= 29) {
                    if (recentTaskInfo.isRunning && recentTaskInfo.numActivities > 0) {
                        isAppRunning = true;
                    }
                } else {
                    if (recentTaskInfo.id != -1) {
                        isAppRunning = true;
                    }
                }
            }
        }
        return isAppRunning;
    }

    /**
     * Looks up Wi-Fi network info through the application context; a missing service, a thrown
     * lookup or no Wi-Fi info each give false.
     */
    public static boolean isWifiConnected(Context context) {
        final ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (cm == null) {
            return false;
        }
        NetworkInfo info = null;
        try {
            info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        } catch (Exception ignore) {
        }
        return info != null ? info.isConnected() : false;
    }

    /**
     * 当前系统是否为 Android 10 及以上或其预览版本
     *
     * @return boolean
     */
    public static boolean isPreviewBuild() {
        // Up to API 28 the codename decides: a single letter from Q to Z gives true, so codename
        // "Q" on API 28 returns true while "REL" returns false. From API 29 the result is always
        // true.
        if (Build.VERSION.SDK_INT <= 28) {
            String code = Build.VERSION.CODENAME;
            if (code.length() == 1 && code.charAt(0) >= 'Q' && code.charAt(0) <= 'Z') {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取当前进程名
     *
     * @return 当前进程名
     */
    public static String getCurrentProcessName(Context context) {
        // Finds the running-process entry whose pid equals this process's pid. The empty string is
        // returned when no entry matches or when the lookup throws, including when the process
        // list is null.
        String processName;
        processName = EMPTY_STRING;
        try {
            ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (activityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                    if (processInfo.pid == android.os.Process.myPid()) {
                        processName = processInfo.processName;
                        break;
                    }
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return processName;
    }

    /**
     * True only when the current process name equals the package name; an empty name from a failed
     * lookup also gives false.
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        return getCurrentProcessName(context).equals(context.getPackageName());
    }


    /**
     * 读取以当前 pid 组成路径的文件首行作为进程名，失败时返回包名
     *
     * @return 当前进程名
     */
    public static String readProcessCmdline(Context context) {
        // The path is a decoded prefix, then this process's pid, then a decoded suffix. Only the
        // first line is read and trimmed; a missing file, a read error or an empty file (readLine
        // returns null) falls through to returning the package name.
        try {
            File cmdlineFile = new File(StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid() + StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
            BufferedReader reader = new BufferedReader(new FileReader(cmdlineFile));
            String processName = reader.readLine().trim();
            reader.close();
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context.getPackageName();
    }
}
