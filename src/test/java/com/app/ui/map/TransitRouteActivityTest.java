package com.app.ui.map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.map2.MapAuthManager;

@RunWith(RobolectricTestRunner.class)
public class TransitRouteActivityTest {

    @Test
    public void pickedPlaceShowsItsNameAndWalkingPanel() {
        // the home map has set up the route search before a place is picked
        MapAuthManager.getInstance().getMapHelper().init(null);
        SuggestionResult.SuggestionInfo from = new SuggestionResult.SuggestionInfo();
        from.city = "北京市";
        from.pt = new LatLng(39.9075, 116.3565);
        SuggestionResult.SuggestionInfo item = new SuggestionResult.SuggestionInfo();
        item.key = "天安门";
        item.city = "北京市";
        item.pt = new LatLng(39.908722, 116.397499);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransitRouteActivity.class);
        intent.putExtra("", from);
        intent.putExtra("", item);

        TransitRouteActivity activity = Robolectric.buildActivity(TransitRouteActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("天安门", ((TextView) activity.findViewById(plib.core.video_player.R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(navigate.gnskchdt.gaonengdrive.R.id.iliil).getVisibility());
        assertEquals("天安门", ((TextView) activity.findViewById(navigate.gnskchdt.gaonengdrive.R.id.liilllilii0)).getText().toString());
    }
}
