package com.zenvinex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PoiSearchActivityTest {

    @Test
    public void theCategoryListsTheNearbyPlacesInsideItsRefreshLayout() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, PoiSearchActivity.class);
        intent.putExtra("", "火车站");

        PoiSearchActivity activity = Robolectric.buildActivity(PoiSearchActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        RecyclerView list = activity.findViewById(navigate.gnskchdt.gaonengdrive.R.id.lllllliill19);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(navigate.gnskchdt.gaonengdrive.R.id.ililil28).getVisibility());
        assertTrue(list.getParent() instanceof SmartRefreshLayout);
        assertEquals(1, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("北京站",
                ((TextView) first.findViewById(plib.core.video_player.R.id.tv_title)).getText().toString());
    }
}
