package app.ui.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class TravelTypeDialogTest {

    @Test
    public void pickedTypeGoesToListenerOnNext() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> picked = new ArrayList<>();
        TravelTypeDialog dialog = new TravelTypeDialog(activity);
        dialog.showWithListener((TravelTypeDialog.OnTravelTypeSelectedListener) picked::add);

        dialog.findViewById(R.id.tv_hotel).performClick();
        dialog.findViewById(R.id.tv_next).performClick();

        assertEquals(List.of(2), picked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closeDismissesWithoutAnswer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> picked = new ArrayList<>();
        TravelTypeDialog dialog = new TravelTypeDialog(activity);
        dialog.showWithListener((TravelTypeDialog.OnTravelTypeSelectedListener) picked::add);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_route).performClick();
        dialog.findViewById(R.id.iv_close).performClick();

        assertTrue(picked.isEmpty());
        assertFalse(dialog.isShowing());
    }
}
