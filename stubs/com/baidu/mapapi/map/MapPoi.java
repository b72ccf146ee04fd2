package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu Map SDK's MapPoi: a labelled place of the base map the user tapped.
 */
public final class MapPoi {
    private LatLng position;

    public LatLng getPosition() {
        return position;
    }
}
