package app.util3;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import app.auth3.StringFogDecryptor;
import app.toast.ToastUtil;

/**
 * Activity 工具类
 */
public class ActivityUtils {

    // 记录上次返回键点击时间
    private static long lastBackPressTime = 0;
    /**
     * 启动新的 Activity
     *
     * @param context 上下文
     * @param intent 意图
     */
    public static void startActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }

        // 如果是非 Activity 上下文启动 Activity，必须要加 FLAG_ACTIVITY_NEW_TASK
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * 启动 Activity（带回调）
     *
     * @param activity    当前 Activity
     * @param targetClass 目标 Activity 类
     * @param requestCode 请求码
     */
    public static void startActivityForResult(Activity activity, Class<? extends Activity> targetClass, int requestCode) {
        startActivityForResult(activity,targetClass, null, requestCode);
    }

    /**
     * 启动一个 Activity（带回调）
     *
     * @param activity      当前 Activity
     * @param clazz         目标 Activity 类
     * @param bundle        要传递的数据（可为 null）
     * @param requestCode   请求码
     */
    public static void startActivityForResult(Activity activity, Class<? extends Activity> clazz,
                                              Bundle bundle, int requestCode) {
        if (activity == null) return;

        // 使用当前 activity 作为上下文
        Intent intent = new Intent(activity, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        // 普通跳转，使用 activity 本身发起即可
        activity.startActivityForResult(intent, requestCode);
    }


    public static void exitOnDoubleBack(Activity activity){
        long currentTime = System.currentTimeMillis();

        // 如果距离上次点击时间大于1000毫秒
        if (currentTime - lastBackPressTime > 1000) {
            // 显示提示信息
            ToastUtil.show(activity, StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
            // 更新最后点击时间
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // 否则将应用退到后台
            activity.moveTaskToBack(true);
        }
    }

    /**
     * 获取当前应用第一个任务的根 ComponentName（取自 baseIntent）
     */
    public static ComponentName getTopComponent(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
        if (am != null) {
            List<ActivityManager.AppTask> appTasks = am.getAppTasks();
            if (appTasks != null && !appTasks.isEmpty()) {
                // 取任务列表中的第一个任务
                ActivityManager.RecentTaskInfo taskInfo = appTasks.get(0).getTaskInfo();
                if (taskInfo != null && taskInfo.baseIntent != null) {
                    return taskInfo.baseIntent.getComponent();
                }
            }
        }
        return null;
    }

}
