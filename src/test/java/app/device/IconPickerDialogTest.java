package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import navigate.gnskchdt.gaonengdrive.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IconPickerDialogTest {

    private Activity activity;
    private final List<Integer> chosen = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private IconPickerDialog open() {
        IconPickerDialog dialog = new IconPickerDialog(activity);
        dialog.showWithListener((IconPickerDialog.IconSelectListener) chosen::add);
        RecyclerView grid = dialog.findViewById(R.id.lllllliill19);
        grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 900, 1200);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static View cell(IconPickerDialog dialog, int position) {
        RecyclerView grid = dialog.findViewById(R.id.lllllliill19);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void choosingAnIconReportsItAndIsRememberedNextTime() {
        IconPickerDialog dialog = open();
        RecyclerView grid = dialog.findViewById(R.id.lllllliill19);
        assertEquals(6, grid.getAdapter().getItemCount());
        assertTrue(cell(dialog, 0).isSelected());

        cell(dialog, 2).performClick();

        assertEquals(1, chosen.size());
        assertEquals(R.mipmap.illliiiii, (int) chosen.get(0));
        assertFalse(dialog.isShowing());

        IconPickerDialog again = open();
        assertTrue(cell(again, 2).isSelected());
        assertFalse(cell(again, 0).isSelected());
    }

    @Test
    public void tappingTheCurrentIconOrCancelChangesNothing() {
        IconPickerDialog dialog = open();

        cell(dialog, 0).performClick();
        assertTrue(chosen.isEmpty());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.iiiilll).performClick();
        assertTrue(chosen.isEmpty());
        assertFalse(dialog.isShowing());
    }
}
