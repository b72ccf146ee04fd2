package app.permission;

import android.app.Activity;

public interface PermissionCallback {
    void requestPermission(Activity activity, String permission, boolean forever);
    void showRationale(Activity activity, String permission);
}
