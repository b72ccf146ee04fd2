package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

/**
 * Stand-in for Baidu Map SDK's WalkingRouteLine: a planned walking route.
 */
public class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {

    /** One leg of a walking route. */
    public static class WalkingStep extends LegStep {
    }
}
