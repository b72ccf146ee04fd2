/*
 * Answers two foreground questions from ActivityManager. One asks whether a process named exactly
 * like the app package has foreground importance. The other asks whether the top activity of the
 * most recent task belongs to this package. Both return false when the service lookup yields null.
 */
package app.ads6;

import android.app.ActivityManager;
import android.content.Context;

import app.util.StringDecoder;

import java.util.List;

/**
 * 前台应用检查工具类
 * 提供方法检查应用是否在前台或当前Activity是否在前台
 */
public class ForegroundChecker {

    /**
     * 检查应用是否在前台
     * 使用 ActivityManager.RunningAppProcessInfo
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        if (activityManager == null) {
            return false;
        }

        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }

        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
            // Only a process whose name equals the package name counts, so processes of this app
            // with any other name never match.
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND 
                    && processInfo.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 检查当前Activity是否在前台
     */
    public static boolean isTopActivity(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        if (activityManager == null) {
            return false;
        }

        // The request is for at most one task, the most recent.
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
        if (!runningTasks.isEmpty()) {
            // Only the package of the top activity is compared, so any activity of this app on top
            // gives true.
            String topActivityClassName = runningTasks.get(0).topActivity.getPackageName();
            return context.getPackageName().equals(topActivityClassName);
        }
        return false;
    }
    
}
