package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Stand-in for Baidu Map SDK's Polyline: a line through points of the map.
 */
public final class Polyline extends Overlay {

    List<LatLng> points;
    int width;
    int color;
    boolean dottedLine;
    boolean focus;
    List<Integer> textureIndex;
    List<BitmapDescriptor> customTextureList;

    public List<LatLng> getPoints() {
        return points;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }
}
