package com.baidu.navisdk.adapter;

import android.view.ViewGroup;

import com.baidu.mapapi.map.MapView;

/**
 * Stand-in for Baidu car-navigation SDK's map manager: the navigation map view, put into a container by attach.
 */
public interface IBNMapManager {

    void attach(ViewGroup container);

    /** The map view, or null before attach. */
    MapView getMapView();

    void onResume();

    void onPause();
}
