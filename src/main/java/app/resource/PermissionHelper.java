package app.resource;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import ad.banner.PermissionResultListener;

/**
 * Runtime permission checks and requests. A request whose permissions are all granted answers at once
 * (every result PERMISSION_GRANTED); otherwise the system asks the user through a headless fragment
 * and the listener gets the system's answer. Results always hold one entry per permission asked.
 */
public class PermissionHelper {

    /** Request code of the overlay ("draw over other apps") settings page. */
    public static final int REQUEST_OVERLAY = 2;
    /** Request code of the "modify system settings" page. */
    public static final int REQUEST_WRITE_SETTINGS = 4;

    private static final String FRAGMENT_TAG = "app.resource.PermissionHelper";

    private static final String[] LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    /** Answer of a request as one flag: true when every permission asked was granted. */
    public interface PermissionCallback {
        void onResult(boolean granted);
    }

    // ---- checks ----

    public static boolean isPermissionGranted(Context context, String permission) {
        if (context == null || permission == null || permission.isEmpty()) {
            return false;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** True when every permission in the list is granted. */
    public static boolean hasAnyPermission(Context context, String[] permissions) {
        if (permissions == null || permissions.length == 0) {
            return true;
        }
        for (String p : permissions) {
            if (!isPermissionGranted(context, p)) {
                return false;
            }
        }
        return true;
    }

    /** Location (the map's permission): fine or coarse location granted. */
    public static boolean hasPhonePermission(Context context) {
        return isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || isPermissionGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean hasLocationPermission(Context context) {
        return hasPhonePermission(context);
    }

    /** Location while in the background (Android 10+); before Android 10 that comes with location. */
    public static boolean hasBackgroundPermission(Context context) {
        return hasAnyPermission(context, backgroundPermissions());
    }

    public static boolean hasCameraPermission(Context context) {
        return hasAnyPermission(context, CAMERA);
    }

    public static boolean hasStoragePermission(Context context) {
        return hasAnyPermission(context, storagePermissions());
    }

    public static boolean isOverlayPermissionGranted(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static boolean canWriteSettings(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
    }

    // ---- requests ----

    /** Asks for location. */
    public static void requestPhonePermission(Activity activity, PermissionResultListener listener) {
        requestPermissions(activity, LOCATION, listener);
    }

    /** Asks for location when it is not granted yet. */
    public static void requestPermissionsIfNecessaryForResult(Activity activity, PermissionResultListener listener) {
        requestPermissions(activity, LOCATION, listener);
    }

    public static void requestLocationPermission(Activity activity, PermissionCallback callback) {
        requestPermissions(activity, LOCATION, asListener(callback));
    }

    public static void requestBackgroundPermission(Activity activity, PermissionResultListener listener) {
        requestPermissions(activity, backgroundPermissions(), listener);
    }

    public static void requestCamera(Activity activity, PermissionResultListener listener) {
        requestPermissions(activity, CAMERA, listener);
    }

    public static void requestStoragePermission(Activity activity, PermissionCallback callback) {
        requestPermissions(activity, storagePermissions(), asListener(callback));
    }

    /** Opens the overlay settings page of this app (result code REQUEST_OVERLAY). */
    public static void requestFloatWindow(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, REQUEST_OVERLAY);
        }
    }

    /** Opens the "modify system settings" page of this app (result code REQUEST_WRITE_SETTINGS). */
    public static void requestWriteSettings(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, REQUEST_WRITE_SETTINGS);
        }
    }

    /** Shows why a permission is needed; confirming runs the request. */
    public static void applyRequest(Activity activity, String message, Runnable request) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> request.run())
                .show();
    }

    /**
     * Shows a title and message explaining the permissions, then asks for them; declining answers
     * the listener with every permission denied.
     */
    public static void startPermissionRequestWithDialog(Activity activity, String[] permissions, String title,
                                                        String message, PermissionResultListener listener) {
        if (hasAnyPermission(activity, permissions)) {
            requestPermissions(activity, permissions, listener);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel, (d, w) -> {
                    if (listener != null) {
                        listener.onPermissionResult(permissions, results(permissions, PackageManager.PERMISSION_DENIED));
                    }
                })
                .setPositiveButton(android.R.string.ok, (d, w) -> requestPermissions(activity, permissions, listener))
                .show();
    }

    /** Asks for the permissions that are not granted yet and answers the listener with all of them. */
    public static void requestPermissions(Activity activity, String[] permissions, PermissionResultListener listener) {
        if (hasAnyPermission(activity, permissions) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (listener != null) {
                int state = hasAnyPermission(activity, permissions)
                        ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                listener.onPermissionResult(permissions, results(permissions, state));
            }
            return;
        }
        FragmentManager manager = activity.getFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        fragment.request(permissions, listener);
    }

    private static PermissionResultListener asListener(PermissionCallback callback) {
        return (permissions, grantResults) -> {
            if (callback == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            callback.onResult(granted);
        };
    }

    private static int[] results(String[] permissions, int state) {
        int[] r = new int[Math.max(permissions.length, 1)];
        java.util.Arrays.fill(r, state);
        return r;
    }

    private static String[] backgroundPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION};
        }
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    }

    private static String[] storagePermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{"android.permission.READ_MEDIA_IMAGES"};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /** Headless fragment that asks the system and hands each answer to the listener of its request. */
    public static class RequestFragment extends Fragment {
        private final SparseArray<PermissionResultListener> pending = new SparseArray<>();
        private int nextCode = 1;

        void request(String[] permissions, PermissionResultListener listener) {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (!isPermissionGranted(getActivity(), p)) {
                    missing.add(p);
                }
            }
            int code = nextCode++ & 0xff;
            pending.put(code, listener);
            requestPermissions(missing.toArray(new String[0]), code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            PermissionResultListener listener = pending.get(requestCode);
            pending.remove(requestCode);
            if (listener == null) {
                return;
            }
            if (grantResults == null || grantResults.length == 0) {
                // the request was interrupted: report the asked permissions as denied
                grantResults = results(permissions, PackageManager.PERMISSION_DENIED);
            }
            listener.onPermissionResult(permissions, grantResults);
        }
    }
}
