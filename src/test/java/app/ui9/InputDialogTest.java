package app.ui9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class InputDialogTest {

    @Test
    public void typedTextIsSubmittedOnConfirm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> submitted = new ArrayList<>();
        InputDialog dialog = new InputDialog(activity);
        dialog.showWithListener((InputDialog.OnSubmitListener) submitted::add);

        ((EditText) dialog.findViewById(R.id.input_edit)).setText("Tent");
        dialog.findViewById(R.id.confirm_button).performClick();

        assertEquals(List.of("Tent"), submitted);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelClosesWithoutSubmitting() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> submitted = new ArrayList<>();
        InputDialog dialog = new InputDialog(activity);
        dialog.showWithListener((InputDialog.OnSubmitListener) submitted::add);
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.input_edit)).setText("Tent");
        dialog.findViewById(R.id.cancel_button).performClick();

        assertTrue(submitted.isEmpty());
        assertFalse(dialog.isShowing());
    }
}
