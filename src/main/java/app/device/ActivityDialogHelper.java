/*
 * Contract for showing a dialog of a given task type on an Activity and dismissing it. A listener
 * reports when the dialog closes and any result with its source.
 */
package app.device;

import android.app.Activity;

/**
 * 统一处理 Activity 的对话框显示逻辑
 */

public interface ActivityDialogHelper {
    /**
     * 显示指定类型的对话框
     */
    void showDialog(Activity activity, int taskType, String hint, DialogListener listener);

    /**
     * 关闭对话框
     */
    void dismissDialog();

    /**
     * 对话框监听
     */
    interface DialogListener {
        void onDialogClose();

        void onDialogResult(String value, String src);
    }
}
