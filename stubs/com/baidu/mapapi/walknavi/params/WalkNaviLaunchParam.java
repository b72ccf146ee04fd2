package com.baidu.mapapi.walknavi.params;

/**
 * Stand-in for Baidu walk-navigation SDK's WalkNaviLaunchParam: start and end nodes of a walk route plan.
 */
public class WalkNaviLaunchParam {

    private WalkRouteNodeInfo startNode;
    private WalkRouteNodeInfo endNode;

    public WalkNaviLaunchParam startNodeInfo(WalkRouteNodeInfo node) {
        this.startNode = node;
        return this;
    }

    public WalkNaviLaunchParam endNodeInfo(WalkRouteNodeInfo node) {
        this.endNode = node;
        return this;
    }

    public WalkRouteNodeInfo getStartNodeInfo() {
        return startNode;
    }

    public WalkRouteNodeInfo getEndNodeInfo() {
        return endNode;
    }
}
