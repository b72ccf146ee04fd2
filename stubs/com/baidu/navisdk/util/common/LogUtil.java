package com.baidu.navisdk.util.common;

import android.util.Log;

/**
 * Stand-in for Baidu navigation SDK's LogUtil: SDK logging to android.util.Log, off unless LOGGABLE is set.
 */
public final class LogUtil {

    public static boolean LOGGABLE = false;

    private LogUtil() {
    }

    public static void e(String tag, String msg) {
        if (LOGGABLE) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
