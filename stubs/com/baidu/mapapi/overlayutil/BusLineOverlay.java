package com.baidu.mapapi.overlayutil;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.busline.BusLineResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu Map SDK's overlay utilities' BusLineOverlay: shows a bus line: a marker
 * at each station and one line through the stations in order.
 */
public class BusLineOverlay extends OverlayManager {

    private BusLineResult result;

    public BusLineOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(BusLineResult result) {
        this.result = result;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        if (result == null || result.getStations() == null) {
            return null;
        }
        List<OverlayOptions> options = new ArrayList<>();
        List<LatLng> line = new ArrayList<>();
        for (BusLineResult.BusStation station : result.getStations()) {
            if (station.getLocation() == null) {
                continue;
            }
            line.add(station.getLocation());
            options.add(new MarkerOptions().position(station.getLocation()).zIndex(10).anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_bus_station.png")));
        }
        if (line.size() >= 2) {
            options.add(new PolylineOptions().points(line).width(10).zIndex(0)
                    .color(Color.argb(178, 0, 78, 255)));
        }
        return options;
    }
}
