/*
 * Builds and shows modal alert dialogs with optional confirm and cancel buttons. showDialog builds
 * through createBuilder and adds the title and message. It then makes the dialog ignore outside
 * touches and consume the back key, so the user closes it through its buttons. A failure while
 * showing is logged instead of thrown, and the dialog is returned either way.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

import app.common.ConfigCallback;

public class DialogHelper {

    /**
     * 创建 AlertDialog.Builder 对象，并设置确认和取消按钮
     */
    public static AlertDialog.Builder createBuilder(Context context, String title,
                                                    String negativeBtnText, DialogInterface.OnClickListener negativeBtnListener,
                                                    String positiveBtnText, DialogInterface.OnClickListener positiveBtnListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A button is added only when its text is non-empty and its listener is non-null. If
        // either is missing, that button is left out.
        if (!TextUtils.isEmpty(positiveBtnText) && positiveBtnListener != null) {
            builder.setPositiveButton(positiveBtnText, positiveBtnListener);
        }
        if (!TextUtils.isEmpty(negativeBtnText) && negativeBtnListener != null) {
            builder.setNegativeButton(negativeBtnText, negativeBtnListener);
        }
        return builder;
    }

    /**
     * 创建 AlertDialog 对象，并显示在窗口上。
     */
    public static Dialog showDialog(Context context, String title,
                                    String content, String negativeBtnText, DialogInterface.OnClickListener negativeBtnListener,
                                    String positiveBtnText, DialogInterface.OnClickListener positiveBtnListener) {
        AlertDialog.Builder builder = createBuilder(context, title, negativeBtnText, negativeBtnListener, positiveBtnText, positiveBtnListener);
        builder.setTitle(title);
        builder.setMessage(content);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // 防止 back 事件导致 Dialog 消失
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for back marks the event as consumed, while other keys fall
                // through to default handling.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        // If show throws, the error is logged and the dialog is still returned, even though it was
        // not shown.
        try {
            dialog.show();
        } catch (Throwable t) {
            ConfigCallback.log("", "showDialog ", t);
        }
        return dialog;
    }
}
