package bridgeimpl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.zalsaria.keqived.himir.AppConfig;

import app.resource.PermissionHelper;
import app.transit2.LocationBridgeCallbacks;

/**
 * The location bridge that app.init2.ImageLoaderFactory hands out for key 2: asks the user for a
 * permission (answering at once when it is already granted), and leads to the app's settings page.
 */
public class LocationBridgeCallbacksImpl implements LocationBridgeCallbacks {
    @Override
    public void onResult(AppConfig config) {
    }

    @Override
    public void locate(Activity activity, String permission, int stage, LocationResultCallback callback) {
        requestLocation(activity, permission, stage, callback);
    }

    @Override
    public void showSettingDialog(Activity activity, String message, int action) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, w) -> openSetting(activity, message, action, null))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void requestLocation(Activity activity, String permission, int stage, LocationResultCallback callback) {
        if (activity == null || permission == null || permission.isEmpty()) {
            answer(callback, false, permission);
            return;
        }
        if (PermissionHelper.isPermissionGranted(activity, permission)) {
            answer(callback, true, permission);
            return;
        }
        PermissionHelper.requestPermissions(activity, new String[]{permission}, (permissions, grantResults) ->
                answer(callback, PermissionHelper.isPermissionGranted(activity, permission), permission));
    }

    @Override
    public void openSetting(Activity activity, String message, int action, LocationResultCallback callback) {
        if (activity == null) {
            answer(callback, false, message);
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
            answer(callback, true, message);
        } catch (RuntimeException e) {
            answer(callback, false, message);
        }
    }

    private static void answer(LocationResultCallback callback, boolean success, String info) {
        if (callback != null) {
            callback.onCallback(success, info);
        }
    }
}
