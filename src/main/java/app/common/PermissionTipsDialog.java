/*
 * Dialog that shows a permission explanation with a close button and an action button; the action
 * runs the caller's request callback and then dismisses. Both buttons are wired through
 * Throttle.setClickThrottle.
 */
package app.common;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.main.R;

import app.annotation.ContextSource;

import app.ui8.BaseDialog;

import app.ads9.Throttle;

/**
 * 类名: PermissionTipsDialog
 * 功能描述: 权限说明弹窗
 */

public class PermissionTipsDialog extends BaseDialog {

    /**
     * Text shown in tv_content, set once by the constructor and applied in initData.
     */
    private String message;
    private TextView contentView;
    private PermissionRequestCallback requestCallback;

    public PermissionTipsDialog(@NonNull @ContextSource Context context, String message) {
        super(context);
        this.message = message;
    }

    private void closeDialog() {
        dismiss();
    }

    private void confirmPermission() {
        // Requires requestCallback, which only showWithCallback assigns.
        requestCallback.request();
        dismiss();
    }

    @Override
    public void initView() {
        contentView = findViewById(R.id.tv_content);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_permission_tips;
    }

    @Override
    public void initListener() {
        Throttle.setClickThrottle(findViewById(R.id.iv_close), this::closeDialog);
        Throttle.setClickThrottle(findViewById(R.id.tv_action), this::confirmPermission);
    }

    @Override
    public void initData() {
        // Relies on initView having already found contentView.
        contentView.setText(message);
    }

    public void showWithCallback(PermissionRequestCallback requestCallback) {
        // The callback is assigned right after show(); the action button reads it only when
        // clicked.
        super.show();
        this.requestCallback = requestCallback;
    }

    public interface PermissionRequestCallback {
         void request();
    }

}
