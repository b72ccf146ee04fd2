package com.welmevex.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.map4.NaviRouteLauncher;

@RunWith(RobolectricTestRunner.class)
public class BikeNaviActivityTest {

    private static SuggestionResult.SuggestionInfo place(String uid, double lat, double lng) {
        SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
        info.uid = uid;
        info.pt = new LatLng(lat, lng);
        return info;
    }

    @Test
    public void plannedRideOpensGuidancePage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NaviRouteLauncher.launchBikeRoute(new NaviRouteLauncher(), host, 0,
                place("bj0001", 39.908722, 116.397499), place("bj0002", 39.916345, 116.397155));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(BikeNaviActivity.class.getName(), started.getComponent().getClassName());
        BikeNaviActivity activity = Robolectric.buildActivity(BikeNaviActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
        assertFalse(activity.isFinishing());
    }
}
