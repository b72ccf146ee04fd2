/*
 * Shows a text-entry dialog whose layout, views and click handlers are wired through the
 * BaseDialog hooks. showWithListener stores the submit callback and then shows the dialog. The
 * throttled confirm button hands the typed text to that callback and then dismisses the dialog.
 */
package app.ui9;

import android.content.Context;
import android.widget.EditText;

import androidx.annotation.NonNull;

import navigate.gnskchdt.gaonengdrive.R;

import app.annotation.ContextSource;

import app.ui8.BaseDialog;

import app.ads9.Throttle;

public class InputDialog extends BaseDialog {

    // UI组件
    private EditText inputField;        // 输入框


    // 回调接口
    private OnSubmitListener listener9;

    public InputDialog(@NonNull @ContextSource Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_input;
    }

    @Override
    public void initData() {
       
    }

    @Override
    public void initView() {
        inputField = findViewById(R.id.input_edit);

    }

    /**
     * 设置提交事件监听器并显示对话框
     * @param listener 提交事件监听器
     */
    public void showWithListener(final OnSubmitListener listener) {
        // The callback is stored before show(), so it is in place before the confirm button can be
        // pressed.
        listener9 = listener;
        super.show();
    }

    @Override
    public void initListener() {
        // 取消按钮点击事件
        Throttle.setClickThrottle(findViewById(R.id.cancel_button), () -> {
            closeDialog();
        });

        // 提交按钮点击事件
        Throttle.setClickThrottle(findViewById(R.id.confirm_button), () -> {
            submit();
        });

    }

    private void submit() {
        // Reads the text at press time, which may be empty. The listener runs before dismiss, so
        // the dialog is still showing during the callback.
        String input = inputField.getText().toString();
        listener9.onSubmit(input);

        dismiss();
    }

    private void closeDialog() {
        dismiss();
    }

    // 提交事件监听器
    public interface OnSubmitListener {
        /**
         * 提交事件回调
         * @param input 用户输入内容
         */
        void onSubmit(String input);
    }
}
