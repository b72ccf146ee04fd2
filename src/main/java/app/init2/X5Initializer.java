/*
 * Static entry points for app startup. Three methods forward SDK setup and pay callbacks to the
 * AdSdkManager singleton. One checks whether the current process is the app's main process, and
 * one configures and starts the QbSdk X5 web environment.
 */
package app.init2;

import android.app.ActivityManager;
import android.app.Application;

import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

import app.ads2.AdSdkManager;

import app.pay.PayCallback;

import location.SessionConfig;

import cipher.StringDecoder;

public class X5Initializer {

    public static void initSdk(Application app, SessionConfig config) {
        AdSdkManager.getInstance().init(app, config);
    }

    public static void setCallback(PayCallback callback) {
        AdSdkManager.getInstance().addCallbackAndStart(callback);
    }

    public static void initSdkWithCallback(Application app, SessionConfig location, PayCallback callback) {
        AdSdkManager.getInstance().initWithCallback(app, location, callback);
    }

    /**
     * Looks for the running process entry whose pid matches this process and returns true only
     * when its process name equals the package name. If no entry matches, the result is false.
     */
    public static boolean isMainProcess(Application application) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) application.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
            // 找到当前应用的进程
            if (processInfo.pid == pid) {
                // 判断是否为主进程
                return application.getApplicationInfo().packageName.equals(processInfo.processName);
            }
        }
        return false;
    }

    public static void initTbsEnvironment(Application application) {
        // Two settings flags are set to true and applied through initTbsSettings before
        // initX5Environment is called; both init callbacks ignore their results.
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        QbSdk.initTbsSettings(map);
        QbSdk.initX5Environment(application, new QbSdk.PreInitCallback() {
                    @Override
                    public void onViewInitFinished(boolean b) {
                    }

                    @Override
                    public void onCoreInitFinished() {

                    }
                });
    }

}
