package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

/**
 * Stand-in for Baidu Map SDK's BikingRouteLine: a planned cycling route.
 */
public class BikingRouteLine extends RouteLine<BikingRouteLine.BikingStep> {

    /** One leg of a cycling route. */
    public static class BikingStep extends LegStep {
    }
}
