/*
 * Runs a runtime permission request for the permissions passed in the intent and passes the result
 * to the static permissionCallback before closing. It calls requestPermissions directly unless
 * some listed permission was asked before, is still denied and shows no rationale. In that case a
 * tips dialog either opens the app's settings screen with request code 200 or asks again. Every
 * permission asked is flagged in MMKV under a prefixed key, which isPermanentlyDenied reads on
 * later launches. finish clears the callback, so a caller has to set it before each launch.
 */
package com.quasanex.permission.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import navigate.gnskchdt.gaonengdrive.R;
import com.tencent.mmkv.MMKV;

import java.util.Arrays;

import ad.banner.PermissionResultListener;
import app.resource.PermissionHelper;
import dialog.TipsDialog;
import ad.jsbridge.AdUtils;
import StringCipher.StringDecoder;

public class PermissionActivity extends Activity {

    private String[] permissions; // 请求的权限数组

    /**
     * Static so a caller can set it before starting this activity; it is cleared in finish, so it
     * serves one request at a time.
     */
    public static PermissionResultListener permissionCallback; // 静态回调接口
    // MMKV存储键前缀
    private static final String permissionKeyPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Set only when the user confirms the settings dialog, so a code 200 result arriving any other
     * way is ignored.
     */
    private boolean returnedFromSettings = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_OUTSIDE events, enabled by FLAG_WATCH_OUTSIDE_TOUCH in onCreate, close the
        // activity; the event is still passed on to the superclass.
        if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
            finish();
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        // Cleared first, so the static field does not keep a listener belonging to a screen that
        // is gone.
        permissionCallback = null;
        super.finish();
        // Passing 0 for both animations removes the closing transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && returnedFromSettings) {
            // 检查权限状态并回传最新结果
            int[] grantResults = new int[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                if (PermissionHelper.isPermissionGranted(this, permissions[i])) {
                    // 0 and -1 are the values of PERMISSION_GRANTED and PERMISSION_DENIED, so the
                    // callback gets the same form as from onRequestPermissionsResult; the settings
                    // screen returns no grant data, so the state is read again here.
                    grantResults[i] = 0;
                } else {
                    grantResults[i] = -1;
                }
            }
            if (permissionCallback != null) {
                permissionCallback.onPermissionResult(permissions, grantResults);
            }
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        // 从Intent获取权限数据
        permissions = getIntent().getStringArrayExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String title = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String content = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // With nothing to ask, the activity closes without calling the callback.
        if (permissions == null || permissions.length == 0) {
            finish();
            return;
        }
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvTitle = findViewById(R.id.tv_title);
        LinearLayout llTopTitle = findViewById(R.id.ll_top_title);
        // The header is shown only when both title and content are non-empty.
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(title)) {
            llTopTitle.setVisibility(View.VISIBLE);
            tvContent.setText(content);
            tvTitle.setText(title);
        }
        AdUtils.launchAppStore(this, false, StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        // 设置窗口属性
        Window window = getWindow();
        if (window != null) {
            // NOT_TOUCHABLE together with NOT_TOUCH_MODAL lets touches reach the windows behind
            // this one.
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
            WindowManager.LayoutParams params = window.getAttributes();
            // Places the window as a full-width strip at the top of the screen, as tall as its
            // content.
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        // 检查权限是否被永久拒绝
        if (isPermanentlyDenied()) {
            showPermissionDialog();
        } else {
            // 正常请求权限
            requestPermissions(permissions, 1);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissionsResult, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissionsResult, grantResults);
        // 记录请求过的权限（用于判断是否永久拒绝）
        for (String permission : permissionsResult) {
            // Marks each permission as asked whatever the outcome; isPermanentlyDenied combines
            // this flag with the current grant state and the rationale flag.
            MMKV.defaultMMKV().encode(permissionKeyPrefix + permission, true);
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // 拼接日志信息
        String logMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + Arrays.toString(permissionsResult) + StringDecoder.decode(new byte[]{}, new byte[]{}) + Arrays.toString(grantResults);

        if (permissionCallback != null) {
            permissionCallback.onPermissionResult(permissionsResult, grantResults);
        }
        finish();
    }

    /**
     * Example: a permission asked before (flag true), still denied, and with
     * shouldShowRequestPermissionRationale false returns true. A permission never asked has its
     * flag false and never counts, even though the rationale is also false before the first
     * request.
     */
    private boolean isPermanentlyDenied() {
        for (String permission : permissions) {
            String key = permissionKeyPrefix + permission;
            if (MMKV.defaultMMKV().decodeBool(key, false) && !PermissionHelper.isPermissionGranted(this, permission)) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    return true; // 曾经请求过且不再显示理由 => 被永久拒绝
                }
            }
        }
        return false;
    }

    private void showPermissionDialog() {
        TipsDialog tipDialog = new TipsDialog(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
        tipDialog.showWithListener(new TipsDialog.TipsDialogListener() {
            @Override
            public void onConfirm() {
                // Set before launching, so onActivityResult accepts the result carrying request
                // code 200.
                returnedFromSettings = true;
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), getPackageName(), null));
                startActivityForResult(intent, 200);
            }
            @Override
            public void cancel() {
                // 取消时重新请求权限
                requestPermissions(getPermissions(PermissionActivity.this), 1);
            }
        });
    }


    // 提供获取权限数组的方法
    public static String[] getPermissions(PermissionActivity activity) {
        // Gives the anonymous dialog listener access to the array of the activity instance passed
        // in.
        return activity.permissions;
    }

    // 设置返回状态的方法
    public static boolean setReturnedFromSettings(PermissionActivity activity, boolean value) {
        // Returns the same value it was given.
        activity.returnedFromSettings = value;
        return value;
    }

}
