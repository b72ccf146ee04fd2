package com.baidu.mapapi.walknavi.params;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu walk-navigation SDK's WalkRouteNodeInfo: a start or end node of a walk route.
 */
public class WalkRouteNodeInfo {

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
