package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.location.BikingRouteOverlay;
import app.map.RouteOverlay;
import app.map2.MapAuthManager;
import app.route.RouteSearchApi;
import app.route2.WalkingRouteOverlay;
import app.ui6.RouteResultListener;

@RunWith(RobolectricTestRunner.class)
public class RoutePlannerTest {

    private final List<Object> walking = new ArrayList<>();
    private final List<Object> driving = new ArrayList<>();

    private RouteSearchApi planner() {
        RouteSearchApi planner = MapAuthManager.getInstance().getMapHelper();
        planner.init(null);
        planner.setResultListener(new RouteResultListener() {
            @Override
            public void onGetMassTransitRouteResult(RouteOverlay overlay, List<MassTransitRouteLine> lines) {
            }

            @Override
            public void onGetDrivingRouteResult(app.navigation.RouteOverlay overlay, List<DrivingRouteLine> lines) {
                driving.add(lines);
            }

            @Override
            public void onGetWalkingRouteResult(WalkingRouteOverlay overlay, List<WalkingRouteLine> lines) {
                walking.add(lines);
            }

            @Override
            public void onGetBikingRouteResult(BikingRouteOverlay overlay, List<BikingRouteLine> lines) {
            }
        });
        return planner;
    }

    @Test
    public void walkingSearchHandsTheRouteLineToTheListener() {
        planner().walkingSearch(new LatLng(39.9075, 116.3914), new LatLng(39.9163, 116.3972));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, walking.size());
        List<?> lines = (List<?>) walking.get(0);
        assertEquals(1, lines.size());
        assertTrue(((WalkingRouteLine) lines.get(0)).getDistance() > 500);
    }

    @Test
    public void drivingBetweenUnknownPlacesReportsNoRoute() {
        planner().drivingSearch("Nowhere City", "No Such Street", "Nowhere City", "Nor This One");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, driving.size());
        assertNull(driving.get(0));
    }
}
