package com.baidu.mapapi.bikenavi.params;

/**
 * Stand-in for Baidu bike-navigation SDK's BikeNaviLaunchParam: start and end nodes and vehicle of a bike route plan.
 */
public class BikeNaviLaunchParam {

    private BikeRouteNodeInfo startNode;
    private BikeRouteNodeInfo endNode;
    private int vehicle;

    public BikeNaviLaunchParam startNodeInfo(BikeRouteNodeInfo node) {
        this.startNode = node;
        return this;
    }

    public BikeNaviLaunchParam endNodeInfo(BikeRouteNodeInfo node) {
        this.endNode = node;
        return this;
    }

    public BikeNaviLaunchParam vehicle(int vehicle) {
        this.vehicle = vehicle;
        return this;
    }

    public BikeRouteNodeInfo getStartNodeInfo() {
        return startNode;
    }

    public BikeRouteNodeInfo getEndNodeInfo() {
        return endNode;
    }
}
