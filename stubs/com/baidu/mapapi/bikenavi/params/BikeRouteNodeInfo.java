package com.baidu.mapapi.bikenavi.params;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu bike-navigation SDK's BikeRouteNodeInfo: a start or end node of a bike route.
 */
public class BikeRouteNodeInfo {

    private LatLng location;
    private String uid;

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public LatLng getLocation() {
        return location;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
