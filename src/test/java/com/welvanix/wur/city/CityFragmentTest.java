package com.welvanix.wur.city;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.keqived.himir.LocationInfo;

import java.time.Duration;

import navigate.gnskchdt.gaonengdrive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.KvStore;

@RunWith(RobolectricTestRunner.class)
public class CityFragmentTest {

    @Test
    public void savedCityNearBeijingStationShowsNearbyStops() throws Exception {
        LocationInfo city = new LocationInfo();
        city.setCity("北京市");
        city.setCityCode("131");
        city.setLatitude(39.9029);
        city.setLongitude(116.4270);
        KvStore.getInstance().saveProfile(city);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment page = CityFragment.createInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // the stop lookups run on a background thread and answer on the main looper
        RecyclerView list = page.getView().findViewById(R.id.iliiiiilii52);
        for (int i = 0; i < 120 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertEquals(View.VISIBLE, list.getVisibility());
        list.scrollToPosition(1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // nearest first: the station itself (the stop tag the page filters by is hidden), then the bus stop with its line
        View stop = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("北京站口东", ((TextView) stop.findViewById(R.id.llli66)).getText().toString());
        RecyclerView lines = stop.findViewById(R.id.iliiiiilii67);
        assertEquals(1, lines.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
