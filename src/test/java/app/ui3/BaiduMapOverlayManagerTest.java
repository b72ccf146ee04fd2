package app.ui3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.MassTransitRouteLine.TransitStep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.map.RouteOverlay;

@RunWith(RobolectricTestRunner.class)
public class BaiduMapOverlayManagerTest {

    private static TransitStep step(TransitStep.StepVehicleInfoType type, LatLng from, LatLng to) {
        TransitStep step = new TransitStep();
        step.setVehileType(type);
        step.setStartLocation(from);
        step.setEndLocation(to);
        step.setWayPoints(new ArrayList<>(Arrays.asList(from, to)));
        return step;
    }

    @Test
    public void routeGoesOnTheMapOnceZoomsToItsMarkersAndComesOff() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaiduMap map = new MapView(activity, (com.baidu.mapapi.map.BaiduMapOptions) null).getMap();
        LatLng a = new LatLng(39.90, 116.30);
        LatLng b = new LatLng(39.95, 116.35);
        LatLng c = new LatLng(40.00, 116.40);
        MassTransitRouteLine line = new MassTransitRouteLine();
        line.setNewSteps(List.of(
                List.of(step(TransitStep.StepVehicleInfoType.ESTEP_WALK, a, b)),
                List.of(step(TransitStep.StepVehicleInfoType.ESTEP_BUS, b, c))));

        RouteOverlay overlay = new RouteOverlay(map);
        overlay.setRoute(line);
        overlay.addToMap();
        overlay.addToMap();

        // 3 stop markers (two step starts, last step end) and 2 polylines, not doubled by the second call
        List<Overlay> onMap = overlay.mOverlayList;
        assertEquals(5, onMap.size());
        assertEquals(3, onMap.stream().filter(o -> o instanceof Marker).count());

        overlay.zoomToFitMarkers();
        LatLng target = map.getMapStatus().target;
        assertTrue(target.latitude > a.latitude && target.latitude < c.latitude);
        assertEquals(116.35, target.longitude, 1e-6);

        overlay.removeFromMap();
        assertTrue(overlay.mOverlayList.isEmpty());
    }
}
