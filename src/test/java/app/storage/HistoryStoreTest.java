package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.core.App;
import com.zalsaria.model3.TravelPlan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryStoreTest {

    private static TravelPlan plan(String title, boolean isAdd, int position) {
        TravelPlan plan = new TravelPlan();
        plan.title = title;
        plan.day = "3";
        plan.isAdd = isAdd;
        plan.position = position;
        return plan;
    }

    @Test
    public void savesEditsAndRemovesTravelRecords() {
        HistoryStore store = HistoryStore.getInstance();
        assertTrue(store.loadList().isEmpty());

        store.save(plan("Hangzhou", true, 0));
        store.save(plan("Xi'an", true, 0));
        store.save(plan("Hangzhou lake", false, 0));

        List<TravelPlan> list = store.loadList();
        assertEquals(2, list.size());
        assertEquals("Hangzhou lake", list.get(0).title);
        assertEquals("Xi'an", list.get(1).title);

        store.remove(0);
        list = store.loadList();
        assertEquals(1, list.size());
        assertEquals("Xi'an", list.get(0).title);
    }
}
