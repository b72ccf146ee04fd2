package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

/**
 * Stand-in for Baidu Map SDK's DrivingRouteLine: a planned driving route.
 */
public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {

    /** One leg of a driving route; there is no traffic data, so its traffic list is null. */
    public static class DrivingStep extends LegStep {

        public int[] getTrafficList() {
            return null;
        }
    }
}
