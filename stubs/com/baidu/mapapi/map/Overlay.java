package com.baidu.mapapi.map;

import android.os.Bundle;

/**
 * Stand-in for Baidu Map SDK's Overlay: something drawn on a BaiduMap (marker, polyline...),
 * made by BaiduMap.addOverlay; remove() takes it off its map.
 */
public abstract class Overlay {

    BaiduMap map;
    int zIndex;
    Bundle extraInfo;

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
