package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Stand-in for Baidu Map SDK's MapStatusUpdate: a change to the map status, made by
 * MapStatusUpdateFactory and applied by BaiduMap.setMapStatus / animateMapStatus.
 */
public final class MapStatusUpdate {

    private final MapStatus status;
    private final LatLng center;
    private final float zoom;
    private final LatLngBounds bounds;

    MapStatusUpdate(MapStatus status, LatLng center, float zoom, LatLngBounds bounds) {
        this.status = status;
        this.center = center;
        this.zoom = zoom;
        this.bounds = bounds;
    }

    /** The status the map has after this update, given its current status and its size in pixels. */
    MapStatus apply(MapStatus current, int width, int height, float minZoom, float maxZoom) {
        LatLng target = current.target;
        float newZoom = current.zoom;
        float overlook = current.overlook;
        float rotate = current.rotate;
        if (status != null) {
            if (status.target != null) {
                target = status.target;
            }
            if (!Float.isNaN(status.zoom)) {
                newZoom = status.zoom;
            }
            if (!Float.isNaN(status.overlook)) {
                overlook = status.overlook;
            }
            if (!Float.isNaN(status.rotate)) {
                rotate = status.rotate;
            }
        }
        if (center != null) {
            target = center;
        }
        if (!Float.isNaN(zoom)) {
            newZoom = zoom;
        }
        if (bounds != null) {
            double midY = (MapStatus.mercatorY(bounds.northeast.latitude)
                    + MapStatus.mercatorY(bounds.southwest.latitude)) / 2;
            target = new LatLng(MapStatus.latitude(midY), bounds.getCenter().longitude);
            newZoom = zoomToFit(bounds, width, height);
        }
        newZoom = Math.max(minZoom, Math.min(maxZoom, newZoom));
        return new MapStatus(target, newZoom, overlook, rotate, null).onView(width, height);
    }

    private static float zoomToFit(LatLngBounds b, int width, int height) {
        double dx = MapStatus.mercatorX(b.northeast.longitude) - MapStatus.mercatorX(b.southwest.longitude);
        double dy = MapStatus.mercatorY(b.northeast.latitude) - MapStatus.mercatorY(b.southwest.latitude);
        double perPixel = Math.max(dx / Math.max(1, width), dy / Math.max(1, height));
        if (perPixel <= 0) {
            return Float.MAX_VALUE;
        }
        return (float) (18 - Math.log(perPixel) / Math.log(2));
    }
}
