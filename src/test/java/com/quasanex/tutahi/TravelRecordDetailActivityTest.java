package com.quasanex.tutahi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.quasanex.travel.R;
import com.zalsaria.entity.ItineraryInfo;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TravelRecordDetailActivityTest {
    private static ItineraryInfo.DetailBean day(String from, String to, String morning) {
        ItineraryInfo.DetailBean d = new ItineraryInfo.DetailBean();
        d.startCity = from;
        d.endCity = to;
        d.morning = morning;
        return d;
    }

    @Test
    public void showsFirstDayThenNextDay() {
        ItineraryInfo info = new ItineraryInfo();
        info.title = "Coast trip";
        info.mDetailBeanList = new ArrayList<>();
        info.mDetailBeanList.add(day("Xiamen", "Quanzhou", "Beach"));
        info.mDetailBeanList.add(day("Quanzhou", "Fuzhou", "Temple"));
        Intent intent = new Intent().putExtra("", info);
        TravelRecordDetailActivity activity = Robolectric.buildActivity(TravelRecordDetailActivity.class, intent).setup().get();

        assertEquals("Coast trip", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Beach", ((TextView) activity.findViewById(R.id.tv_morning)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_last_day).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_next_day).getVisibility());

        activity.findViewById(R.id.tv_next_day).performClick();
        assertEquals("Temple", ((TextView) activity.findViewById(R.id.tv_morning)).getText().toString());
        assertEquals("QuanzhouFuzhou", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_last_day).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_next_day).getVisibility());
    }
}
