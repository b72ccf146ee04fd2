package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

/**
 * Stand-in for Baidu Map SDK's TransitRouteLine: a bus/subway route of the older transit search (the code
 * plans with MassTransitRouteLine; this type is only read by an overlay).
 */
public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {

    /** One leg of a transit route. */
    public static class TransitStep extends RouteStep {

        public enum TransitRouteStepType {
            BUSLINE,
            SUBWAY,
            WAKLING
        }

        private RouteNode entrance;
        private RouteNode exit;
        private TransitRouteStepType stepType;

        public RouteNode getEntrance() {
            return entrance;
        }

        public RouteNode getExit() {
            return exit;
        }

        public TransitRouteStepType getStepType() {
            return stepType;
        }
    }
}
