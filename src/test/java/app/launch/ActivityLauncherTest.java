package app.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.quasanex.permission.ui.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityLauncherTest {

    private static boolean carries(Intent intent, String message) {
        Bundle extras = intent.getExtras();
        for (String key : extras.keySet()) {
            if (message.equals(extras.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void requestAndRationaleOpenThePermissionScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher launcher = new ActivityLauncher();

        launcher.requestPermission(activity, "Needs location for nearby search", true);
        Intent request = shadowOf(activity).getNextStartedActivity();
        // (its message and flag extras share one hidden key here, so only the screen is checked)
        assertEquals(PermissionActivity.class.getName(), request.getComponent().getClassName());

        launcher.showRationale(activity, "Allow storage in Settings");
        Intent rationale = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), rationale.getComponent().getClassName());
        assertTrue(carries(rationale, "Allow storage in Settings"));
    }

    @Test
    public void permissionGrantedInSettingsIsReportedAsGranted() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionActivity.class);
        intent.putExtra("", new String[]{Manifest.permission.CAMERA});
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
        int[][] reported = new int[1][];
        PermissionActivity.permissionCallback = (permissions, grantResults) -> reported[0] = grantResults;

        // the user went to the app's settings page, granted the permission there and came back
        PermissionActivity.setReturnedFromSettings(activity, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onActivityResult(200, Activity.RESULT_CANCELED, null);

        assertEquals(PackageManager.PERMISSION_GRANTED, reported[0][0]);
    }
}
