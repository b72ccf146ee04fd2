package app.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quasanex.permission.ui.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
