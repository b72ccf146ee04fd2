package com.welmevex.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult;

import navigate.gnskchdt.gaonengdrive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.map4.NaviRouteLauncher;

@RunWith(RobolectricTestRunner.class)
public class WalkNaviActivityTest {

    private static SuggestionResult.SuggestionInfo place(String uid, double lat, double lng) {
        SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
        info.uid = uid;
        info.pt = new LatLng(lat, lng);
        return info;
    }

    @Test
    public void aPlannedWalkOpensTheGuidancePage() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NaviRouteLauncher.launchWalkRoute(new NaviRouteLauncher(), caller,
                place("bj0001", 39.908722, 116.397499), place("bj0002", 39.916345, 116.397155));
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(caller).getNextStartedActivity();
        assertEquals(WalkNaviActivity.class.getName(), next.getComponent().getClassName());

        WalkNaviActivity page = Robolectric.buildActivity(WalkNaviActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.INVISIBLE, page.findViewById(R.id.walk_navi_hidden_view).getVisibility());
        assertFalse(page.isFinishing());
    }
}
