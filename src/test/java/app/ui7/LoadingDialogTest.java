package app.ui7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void showsMessageWithSpinnerOfGivenSize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog dialog = new LoadingDialog(activity).setSize(40);
        dialog.showWithMessage("Planning route");

        assertTrue(dialog.isShowing());
        assertEquals("Planning route", ((TextView) dialog.findViewById(R.id.llllll35)).getText().toString());
        int px = (int) (40 * activity.getResources().getDisplayMetrics().density + 0.5f);
        ViewGroup.LayoutParams lp = dialog.findViewById(R.id.iililllill28).getLayoutParams();
        assertEquals(px, lp.width);
        assertEquals(px, lp.height);
    }
}
