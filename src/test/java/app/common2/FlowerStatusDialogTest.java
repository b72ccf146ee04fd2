package app.common2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.app.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlowerStatusDialogTest {

    private Activity activity;
    private final List<String> picked = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void pickingAStatusReportsItAndCloses() {
        FlowerStatusDialog dialog = new FlowerStatusDialog(activity);
        dialog.showWithListener((FlowerStatusDialog.StatusListener) picked::add);

        dialog.findViewById(R.id.tv_status_3).performClick();

        assertEquals(1, picked.size());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closeButtonPicksNothing() {
        FlowerStatusDialog dialog = new FlowerStatusDialog(activity);
        dialog.showWithListener((FlowerStatusDialog.StatusListener) picked::add);

        dialog.findViewById(R.id.iv_close).performClick();

        assertEquals(0, picked.size());
        assertFalse(dialog.isShowing());
    }
}
