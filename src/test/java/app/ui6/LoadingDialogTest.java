package app.ui6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void showsGivenMessage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.showMessage("Recognising");

        assertTrue(dialog.isShowing());
        assertEquals("Recognising", ((TextView) dialog.findViewById(R.id.tipTextView)).getText().toString());
    }
}
