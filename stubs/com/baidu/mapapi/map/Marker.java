package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu Map SDK's Marker: an icon at a point of the map.
 */
public final class Marker extends Overlay {

    LatLng position;
    BitmapDescriptor icon;
    float anchorX = 0.5f;
    float anchorY = 1.0f;
    float rotate;
    float alpha = 1.0f;
    boolean flat;
    boolean perspective = true;
    boolean draggable;

    public LatLng getPosition() {
        return position;
    }
}
