package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu Map SDK's BaiduMapOptions: the settings a MapView starts with.
 */
public final class BaiduMapOptions {

    boolean zoomControlsEnabled = true;
    boolean scaleControlEnabled = true;
    LogoPosition logoPosition;
    int mapType = BaiduMap.MAP_TYPE_NORMAL;

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        return this;
    }

    public BaiduMapOptions scaleControlEnabled(boolean enabled) {
        scaleControlEnabled = enabled;
        return this;
    }

    public BaiduMapOptions logoPosition(LogoPosition position) {
        logoPosition = position;
        return this;
    }

    public BaiduMapOptions mapType(int type) {
        mapType = type;
        return this;
    }
}
