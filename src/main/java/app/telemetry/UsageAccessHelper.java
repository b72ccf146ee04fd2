package app.telemetry;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

import com.adcore.usage.model.UsageCheckRequest;

import java.util.Map;

/**
 * Answers a usage check: with the usage-access permission it sums the app's foreground time since the request's
 * start; without it, it opens the usage-access settings (request code 0x11; the page checks again on return).
 */
public class UsageAccessHelper {
    public static final int REQUEST_USAGE_ACCESS = 0x11;

    public static void checkAppUsage(UsageCheckRequest request, Activity activity) {
        if (request == null || activity == null) {
            return;
        }
        if (!hasUsageAccess(activity)) {
            try {
                activity.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), REQUEST_USAGE_ACCESS);
            } catch (RuntimeException e) {
                notify(request, false, 0);
            }
            return;
        }
        notify(request, true, usedMillis(activity, request.packageName, request.sinceMillis));
    }

    public static boolean hasUsageAccess(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (ops == null) {
            return false;
        }
        int mode = ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    static long usedMillis(Context context, String packageName, long since) {
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (manager == null || packageName == null) {
            return 0;
        }
        Map<String, UsageStats> stats = manager.queryAndAggregateUsageStats(since, System.currentTimeMillis());
        UsageStats s = stats == null ? null : stats.get(packageName);
        return s == null ? 0 : s.getTotalTimeInForeground();
    }

    private static void notify(UsageCheckRequest request, boolean granted, long used) {
        if (request.listener != null) {
            request.listener.onResult(granted, used);
        }
    }
}
