package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalsaria.kazuj.habes.NaviRecord;
import com.zalsaria.keqived.himir.LocationInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KvStoreTest {

    @Before
    public void setUp() {
    }

    @Test
    public void savedLocationProfileIsReadBack() {
        KvStore store = KvStore.getInstance();
        assertTrue(store.isProfileEmpty());

        LocationInfo here = new LocationInfo();
        here.setCity("Hangzhou");
        here.setLatitude(30.25);
        here.setLongitude(120.16);
        store.saveProfile(here);

        assertFalse(store.isProfileEmpty());
        LocationInfo back = store.getProfile();
        assertEquals("Hangzhou", back.getCity());
        assertEquals(30.25, back.getLatitude(), 1e-9);
    }

    @Test
    public void emptyStoreGivesPlaceholdersAndListsKeepTheirRules() {
        KvStore store = KvStore.getInstance();
        assertEquals(4, store.getSuggestions().size());

        store.setFavoriteKey("poi-1", true);
        assertTrue(store.getFavoriteKeys().contains("poi-1"));
        store.setFavoriteKey("poi-1", false);
        assertTrue(store.getFavoriteKeys().isEmpty());

        NaviRecord first = new NaviRecord();
        first.setEnd("West Lake");
        NaviRecord second = new NaviRecord();
        second.setEnd("Airport");
        store.addHistory(first);
        store.addHistory(second);

        List<NaviRecord> history = store.getHistory();
        assertEquals(2, history.size());
        assertEquals("Airport", history.get(0).getEnd());
        assertEquals("West Lake", history.get(1).getEnd());
    }
}
