package com.baidu.mapsdkplatform.realtimebus.realtimebusoption;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu Map SDK's RealTimeBusLineOption: city id, point and line uid of a real-time line query.
 */
public class RealTimeBusLineOption {

    private int cityID;
    private LatLng latLng;
    private String uid;

    public RealTimeBusLineOption setCityID(int cityID) {
        this.cityID = cityID;
        return this;
    }

    public RealTimeBusLineOption setLatLng(LatLng latLng) {
        this.latLng = latLng;
        return this;
    }

    public RealTimeBusLineOption setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public int getCityID() {
        return cityID;
    }

    public String getUid() {
        return uid;
    }
}
