package com.baidu.mapsdkplatform.realtimebus.realtimebusoption;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu Map SDK's RealTimeNearbyBusOption: city id and point of a real-time nearby-bus query.
 */
public class RealTimeNearbyBusOption {

    private int cityID;
    private LatLng latLng;

    public RealTimeNearbyBusOption setCityID(int cityID) {
        this.cityID = cityID;
        return this;
    }

    public RealTimeNearbyBusOption setLatLng(LatLng latLng) {
        this.latLng = latLng;
        return this;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
