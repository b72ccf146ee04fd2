package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class SearchErrorDialogTest {

    @Test
    public void showsTipAndClosesOnAction() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchErrorDialog dialog = new SearchErrorDialog(activity, 0);
        dialog.show();

        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_tips).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_content).getVisibility());

        dialog.findViewById(R.id.tv_action).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void violationAndErrorCodeModesHideTheTipLine() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (int mode : new int[]{1, 2}) {
            SearchErrorDialog dialog = new SearchErrorDialog(activity, mode);
            dialog.show();
            assertEquals(View.GONE, dialog.findViewById(R.id.tv_tips).getVisibility());
            dialog.dismiss();
        }
    }
}
