package app.ui6;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnswerDialogTest {

    @Test
    public void showsTheRightAnswerPopupUntilDismissed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnswerDialog dialog = new AnswerDialog(activity);
        dialog.show();

        assertTrue(dialog.isShowing());
        ViewGroup content = dialog.findViewById(android.R.id.content);
        assertTrue(content.getChildCount() > 0);

        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }
}
