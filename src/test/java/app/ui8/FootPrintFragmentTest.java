package app.ui8;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.common.res.R;
import com.zalsaria.model3.TravelPlan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.storage.HistoryStore;

@RunWith(RobolectricTestRunner.class)
public class FootPrintFragmentTest {

    private static TravelPlan plan(String title, String date) {
        TravelPlan plan = new TravelPlan();
        plan.title = title;
        plan.startDate = date;
        plan.day = "3";
        plan.isAdd = true;
        return plan;
    }

    @Test
    public void footprintTabListsSavedTravelPlansAndDeletesOne() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HistoryStore.getInstance().save(plan("Hangzhou", "2026-05-01"));
        HistoryStore.getInstance().save(plan("Xi'an", "2026-06-01"));

        Fragment page = new FootPrintFragment().createFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = (RecyclerView) page.getView();
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Hangzhou", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2026-05-01", ((TextView) row.findViewById(R.id.tv_date)).getText().toString());

        row.findViewById(R.id.iv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, HistoryStore.getInstance().loadList().size());
        assertEquals("Xi'an", HistoryStore.getInstance().loadList().get(0).title);
    }
}
