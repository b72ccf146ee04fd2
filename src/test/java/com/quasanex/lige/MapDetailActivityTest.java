package com.quasanex.lige;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.map2.MapAuthManager;

import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class MapDetailActivityTest {

    @Test
    public void placePickedInTheSearchIsShownOnTheMapAndZoomsIn() {
        SuggestionResult.SuggestionInfo place = new SuggestionResult.SuggestionInfo();
        place.key = "灵隐寺";
        place.address = "法云弄1号";
        place.pt = new LatLng(30.2408, 120.1017);
        // as the search page opens it: the picked place under its (hidden, empty) extra key
        Intent intent = new Intent().putExtra("", place);
        MapDetailActivity activity = Robolectric.buildActivity(MapDetailActivity.class, intent).setup().get();

        assertEquals("灵隐寺", ((TextView) activity.findViewById(R.id.tv_key)).getText().toString());
        assertEquals("法云弄1号", ((TextView) activity.findViewById(com.baidu.navisdk.embed.R.id.tv_content)).getText().toString());
        BaiduMap map = ((MapView) activity.findViewById(R.id.map_view)).getMap();
        assertEquals(30.2408, map.getMapStatus().target.latitude, 1e-6);
        assertEquals(14f, map.getMapStatus().zoom, 0.001f);

        activity.findViewById(R.id.btn_zoom_in).performClick();
        assertEquals(15f, map.getMapStatus().zoom, 0.001f);
    }

    @Test
    public void leavingBeforeAnyFixLetsGoOfTheLocationObserver() {
        MutableLiveData<com.app.bean.LocationInfo> saved = MapAuthManager.getInstance().userInfo;
        MutableLiveData<com.app.bean.LocationInfo> fixes = new MutableLiveData<>();
        MapAuthManager.getInstance().userInfo = fixes;
        try {
            SuggestionResult.SuggestionInfo place = new SuggestionResult.SuggestionInfo();
            place.key = "灵隐寺";
            place.pt = new LatLng(30.2408, 120.1017);
            Robolectric.buildActivity(MapDetailActivity.class, new Intent().putExtra("", place)).setup().destroy();

            assertFalse(fixes.hasObservers());
        } finally {
            MapAuthManager.getInstance().userInfo = saved;
        }
    }
}
