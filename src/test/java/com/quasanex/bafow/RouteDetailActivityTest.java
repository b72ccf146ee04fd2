package com.quasanex.bafow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.torterel.route.RoutePlanActivity;

import navigate.gnskchdt.gaonengdrive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.map2.MapAuthManager;
import decoder.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class RouteDetailActivityTest {

    @Test
    public void transitPlanOpensItsDetailPage() {
        SuggestionResult.SuggestionInfo place = new SuggestionResult.SuggestionInfo();
        place.key = "北京站";
        place.city = "北京市";
        place.pt = new LatLng(39.9029, 116.4270);
        // the route search is bound to a map by a map page (e.g. BaseMapActivity) before the plan page opens
        MapAuthManager.getInstance().getMapHelper().bindMap(new MapView(RuntimeEnvironment.getApplication(), new BaiduMapOptions()));
        // the plan page reads its start and its end under the same hidden key
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoutePlanActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), place);
        RoutePlanActivity plan = Robolectric.buildActivity(RoutePlanActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView routes = plan.findViewById(R.id.rv_list);
        routes.measure(0, 0);
        routes.layout(0, 0, 1080, 1920);
        routes.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent started = shadowOf(plan).getNextStartedActivity();
        assertEquals(RouteDetailActivity.class.getName(), started.getComponent().getClassName());
        RouteDetailActivity detail = Robolectric.buildActivity(RouteDetailActivity.class, started).setup().get();
        assertFalse(detail.isFinishing());
        TextView duration = detail.findViewById(com.baidu.navisdk.embed.R.id.tv_duration);
        assertFalse(duration.getText().toString().isEmpty());
    }
}
