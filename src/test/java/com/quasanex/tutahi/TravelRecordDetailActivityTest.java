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

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanex.travel.R;
import com.welmevex.main.TravelRecordFragment;
import com.zalsaria.entity.ItineraryInfo;
import java.util.ArrayList;

import storage.ConfigCallback;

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
    public void aTripTappedInTheRecordTabShowsItsFirstDayThenTheNext() {
        ItineraryInfo info = new ItineraryInfo();
        info.title = "Coast trip";
        info.mDetailBeanList = new ArrayList<>();
        info.mDetailBeanList.add(day("Xiamen", "Quanzhou", "Beach"));
        info.mDetailBeanList.add(day("Quanzhou", "Fuzhou", "Temple"));
        ConfigCallback.getInstance().addRecord(info);
        // the travel-record tab lists the stored trips; a tap on one opens it
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TravelRecordFragment records = new TravelRecordFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, records).commitNow();
        RecyclerView list = records.getView().findViewById(navigate.gnskchdt.gaonengdrive.R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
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
