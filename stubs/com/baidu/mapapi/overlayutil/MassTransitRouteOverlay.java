package com.baidu.mapapi.overlayutil;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.MassTransitRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu Map SDK's overlay utilities' MassTransitRouteOverlay: shows a mass
 * transit route: a marker at its start, at its end and where each step starts, and a line along
 * each step (green for walking, blue otherwise).
 */
public class MassTransitRouteOverlay extends OverlayManager {

    private MassTransitRouteLine route;

    public MassTransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(MassTransitRouteLine route) {
        this.route = route;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        if (route == null) {
            return null;
        }
        List<OverlayOptions> options = new ArrayList<>();
        List<List<MassTransitRouteLine.TransitStep>> groups = route.getNewSteps();
        if (groups != null) {
            for (List<MassTransitRouteLine.TransitStep> group : groups) {
                for (MassTransitRouteLine.TransitStep step : group) {
                    if (step.getStartLocation() != null) {
                        options.add(new MarkerOptions().position(step.getStartLocation()).anchor(0.5f, 0.5f)
                                .zIndex(10).icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_line_node.png")));
                    }
                    List<LatLng> points = step.getWayPoints();
                    if (points != null && points.size() >= 2) {
                        boolean walk = step.getVehileType()
                                == MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_WALK;
                        options.add(new PolylineOptions().points(points).width(10).zIndex(0)
                                .color(walk ? Color.argb(178, 88, 208, 0) : Color.argb(178, 0, 78, 255)));
                    }
                }
            }
        }
        if (route.getStarting() != null && route.getStarting().getLocation() != null) {
            options.add(new MarkerOptions().position(route.getStarting().getLocation()).zIndex(10)
                    .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_start.png")));
        }
        if (route.getTerminal() != null && route.getTerminal().getLocation() != null) {
            options.add(new MarkerOptions().position(route.getTerminal().getLocation()).zIndex(10)
                    .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_end.png")));
        }
        return options;
    }
}
