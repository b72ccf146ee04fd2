package com.app.ui.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PoiSearchActivityTest {

    @Test
    public void theCategoryListsTheNearbyPlacesWithoutAKnownLocation() {
        Application app = RuntimeEnvironment.getApplication();
        // WeatherFragment puts the category keyword in the extras
        Intent intent = new Intent(app, PoiSearchActivity.class);
        intent.putExtra("", "火车站");

        PoiSearchActivity activity = Robolectric.buildActivity(PoiSearchActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        RecyclerView list = activity.findViewById(navigate.gnskchdt.gaonengdrive.R.id.lllllliill19);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(navigate.gnskchdt.gaonengdrive.R.id.ililil28).getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("北京站",
                ((TextView) first.findViewById(plib.core.video_player.R.id.tv_title)).getText().toString());
    }
}
