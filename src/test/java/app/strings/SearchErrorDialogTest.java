package app.strings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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
        assertNotNull(dialog.findViewById(R.id.tv_content));

        dialog.findViewById(R.id.tv_action).performClick();
        assertFalse(dialog.isShowing());
    }
}
