package com.baidu.navisdk.util.common;

import android.util.Log;

/**
 * Stand-in for Baidu navigation SDK's LogUtil2: per-module loggers, on when LogUtil.LOGGABLE is set.
 */
public enum LogUtil2 {
    PRO_NAV,
    UGC;

    public boolean isEnabled() {
        return LogUtil.LOGGABLE;
    }

    public boolean isLoggable() {
        return LogUtil.LOGGABLE;
    }

    public boolean isLogEnabled() {
        return LogUtil.LOGGABLE;
    }

    public boolean isDebugEnabled() {
        return LogUtil.LOGGABLE;
    }

    public void e(String tag, String msg) {
        if (LogUtil.LOGGABLE) {
            Log.e(name() + "-" + tag, String.valueOf(msg));
        }
    }

    public void log(String tag, String msg) {
        if (LogUtil.LOGGABLE) {
            Log.i(name() + "-" + tag, String.valueOf(msg));
        }
    }

    public void printLog(String tag, String msg) {
        if (LogUtil.LOGGABLE) {
            Log.d(name() + "-" + tag, String.valueOf(msg));
        }
    }
}
