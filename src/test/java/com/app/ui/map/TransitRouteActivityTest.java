package com.app.ui.map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.keqived.himir.LocationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ad.report.JsonUtils;
import app.core.KvStore;

@RunWith(RobolectricTestRunner.class)
public class TransitRouteActivityTest {

    @Test
    public void aPlaceTappedInTheNearbyListShowsItsNameAndWalkingPanel() {
        // the home map has located the user before the nearby list is opened
        KvStore.getInstance().saveProfile(JsonUtils.fromJson(
                "{\"latitude\":39.9075,\"longitude\":116.3565,\"city\":\"北京市\"}", LocationInfo.class));
        Intent search = new Intent(RuntimeEnvironment.getApplication(), PoiSearchActivity.class).putExtra("", "火车站");
        PoiSearchActivity nearby = Robolectric.buildActivity(PoiSearchActivity.class, search).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        RecyclerView list = nearby.findViewById(navigate.gnskchdt.gaonengdrive.R.id.lllllliill19);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(nearby).getNextStartedActivity();

        TransitRouteActivity activity = Robolectric.buildActivity(TransitRouteActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("北京西站", ((TextView) activity.findViewById(plib.core.video_player.R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(navigate.gnskchdt.gaonengdrive.R.id.iliil).getVisibility());
        assertEquals("北京西站", ((TextView) activity.findViewById(navigate.gnskchdt.gaonengdrive.R.id.liilllilii0)).getText().toString());
    }
}
