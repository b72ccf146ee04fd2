package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityResultHelperTest {

    @Test
    public void resultOfStartedPageReachesItsCallbackOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();
        Intent pick = new Intent(Intent.ACTION_PICK).setType("image/*");

        ActivityResultHelper.startActivityForResult(activity, pick,
                (resultCode, data) -> results.add(resultCode + ":" + data.getStringExtra("uri")));

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        assertTrue(results.isEmpty());

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("uri", "content://photo/1"));

        assertEquals(List.of(Activity.RESULT_OK + ":content://photo/1"), results);
        assertNull(ActivityResultHelper.pendingCallbacks.get(started.requestCode));
    }
}
