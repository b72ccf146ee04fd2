/*
 * Callback for route search results, one method for each travel mode: mass transit, driving,
 * walking and biking. Each method receives an overlay class from this app together with the Baidu
 * map SDK route lines for that mode.
 */
package app.ui6;

import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.List;

import app.location.BikingRouteOverlay;
import app.map.RouteOverlay;
import app.route2.WalkingRouteOverlay;

public interface RouteResultListener {
    void onGetMassTransitRouteResult(RouteOverlay walkingRouteOverlay, List<MassTransitRouteLine> routeLines);

    /**
     * The overlay type here is fully qualified because the imported RouteOverlay is the app.map
     * one used by the mass transit method.
     */
    void onGetDrivingRouteResult(app.navigation.RouteOverlay walkingRouteOverlay, List<DrivingRouteLine> routeLines);

    void onGetWalkingRouteResult(WalkingRouteOverlay walkingRouteOverlay, List<WalkingRouteLine> routeLines);
    void onGetBikingRouteResult(BikingRouteOverlay walkingRouteOverlay, List<BikingRouteLine> routeLines);
}
