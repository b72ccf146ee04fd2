package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.app.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionTipsDialogTest {

    private Activity activity;
    private int requests;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void showsMessageAndGoButtonRequestsThePermission() {
        PermissionTipsDialog dialog = new PermissionTipsDialog(activity, "Location is needed to find nearby places");
        dialog.showWithCallback(() -> requests++);

        TextView content = dialog.findViewById(R.id.tv_content);
        assertEquals("Location is needed to find nearby places", content.getText().toString());

        dialog.findViewById(R.id.tv_action).performClick();

        assertEquals(1, requests);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closeButtonDismissesWithoutRequesting() {
        PermissionTipsDialog dialog = new PermissionTipsDialog(activity, "msg");
        dialog.showWithCallback(() -> requests++);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.iv_close).performClick();

        assertEquals(0, requests);
        assertFalse(dialog.isShowing());
    }
}
