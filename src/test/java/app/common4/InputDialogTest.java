package app.common4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import navigate.gnskchdt.gaonengdrive.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InputDialogTest {

    private Activity activity;
    private final List<String> names = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void confirmReturnsTheTypedNameAndCloses() {
        InputDialog dialog = new InputDialog(activity);
        dialog.showWithListener((InputDialog.OnInputListener) names::add);

        EditText input = dialog.findViewById(R.id.llllliill0);
        input.setText("Weekend in Hangzhou");
        dialog.findViewById(R.id.liiliiii6).performClick();

        assertEquals(1, names.size());
        assertEquals("Weekend in Hangzhou", names.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyInputIsRefusedAndTheDialogStays() {
        InputDialog dialog = new InputDialog(activity);
        dialog.showWithListener((InputDialog.OnInputListener) names::add);

        dialog.findViewById(R.id.liiliiii6).performClick();

        assertTrue(names.isEmpty());
        assertTrue(dialog.isShowing());
    }
}
