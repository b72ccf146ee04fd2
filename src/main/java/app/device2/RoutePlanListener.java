/*
 * Lets a route-search caller override only the result callback that matches the search it starts.
 * Any other result delivered to it falls into a no-op.
 */
package app.device2;

import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.IntegralRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

/**
 * Route plan listener with empty default implementations for every result type.
 */
public interface RoutePlanListener extends OnGetRoutePlanResultListener {
    /**
     * A walking result reaching an implementation that overrides only, say,
     * onGetDrivingRouteResult ends in this empty body, so the result and any error it carries are
     * dropped silently.
     */
    @Override
    default void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    default void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    default void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    default void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

    }

    @Override
    default void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    default void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    /**
     * The interface adds no methods of its own, so an implementation can be passed wherever the
     * Baidu route-plan listener is expected.
     */
    @Override
    default void onGetIntegralRouteResult(IntegralRouteResult integralRouteResult) {

    }
}
