package com.app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zalsaria.kazuj.habes.NaviRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.core.KvStore;

@RunWith(RobolectricTestRunner.class)
public class NaviGuideActivityTest {

    @Test
    public void leavingGuidanceRecordsTheTripAndCloses() {
        Intent intent = new Intent();
        intent.putExtra("", "天安门");
        intent.putExtra("", "故宫博物院");
        NaviGuideActivity activity = Robolectric.buildActivity(NaviGuideActivity.class, intent).setup().get();
        assertNotNull(NaviGuideActivity.getRouteGuideManager(activity));

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        List<NaviRecord> history = KvStore.getInstance().getHistory();
        assertEquals(1, history.size());
        assertEquals("故宫博物院", history.get(0).getEnd());
    }
}
