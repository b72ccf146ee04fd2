package com.baidu.navisdk.util.common;

import android.util.Log;

/**
 * Stand-in for Baidu navigation SDK's LogModule: module loggers, on when LogUtil.LOGGABLE is set.
 */
public enum LogModule {
    PRO_NAV;

    public boolean isEnabled() {
        return LogUtil.LOGGABLE;
    }

    public void e(String tag, String msg) {
        if (LogUtil.LOGGABLE) {
            Log.e(name() + "-" + tag, String.valueOf(msg));
        }
    }
}
