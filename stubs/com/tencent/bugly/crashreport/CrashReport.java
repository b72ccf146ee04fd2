// Stand-in for Tencent Bugly's CrashReport: a crash reporting service that can't be had here. Every call
// is accepted and nothing is reported; the crash callback is never called.
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.Map;

public class CrashReport {

    public static class CrashHandleCallback {
        public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType,
                String errorMessage, String errorStack) {
            return null;
        }
    }

    public static class UserStrategy {
        public UserStrategy(Context context) {
        }

        public void setCrashHandleCallback(CrashHandleCallback callback) {
        }

        public void setAppChannel(String appChannel) {
        }

        public void setDeviceModel(String deviceModel) {
        }
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
    }

    public static void setUserId(String userId) {
    }

    public static void setAppChannel(Context context, String appChannel) {
    }

    public static void setDeviceId(Context context, String deviceId) {
    }

    public static void putUserData(Context context, String key, String value) {
    }
}
