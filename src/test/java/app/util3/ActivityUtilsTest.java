package app.util3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.app.core.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ActivityUtilsTest {

    public static class TargetActivity extends Activity {
    }

    @Test
    public void startsPagesFromAppContextAndForResult() {
        Application app = App.instance;
        ActivityUtils.startActivity(app, new Intent(app, TargetActivity.class));
        Intent fromApp = shadowOf(app).getNextStartedActivity();
        assertEquals(TargetActivity.class.getName(), fromApp.getComponent().getClassName());
        assertTrue((fromApp.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("url", "https://example.com/privacy");
        ActivityUtils.startActivityForResult(activity, TargetActivity.class, extras, 70);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(70, started.requestCode);
        assertEquals("https://example.com/privacy", started.intent.getStringExtra("url"));
        assertEquals(0, started.intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
