package app.ui.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.city.CitySelectListener;
import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class CitySelectDialogTest {

    @Test
    public void listsCitiesAndReturnsThePickedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> picked = new ArrayList<>();
        CitySelectDialog dialog = new CitySelectDialog(activity);
        dialog.setOnSelectListener((CitySelectListener) picked::add);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        String city = ((TextView) second.itemView.findViewById(R.id.tv_city)).getText().toString();
        assertFalse(city.isEmpty());

        second.itemView.performClick();

        assertEquals(List.of(city), picked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closeDismissesWithoutAnswer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> picked = new ArrayList<>();
        CitySelectDialog dialog = new CitySelectDialog(activity);
        dialog.setOnSelectListener((CitySelectListener) picked::add);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.iv_close).performClick();

        assertTrue(picked.isEmpty());
        assertFalse(dialog.isShowing());
    }
}
