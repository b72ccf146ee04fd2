package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Stand-in for Baidu Map SDK's MapStatus: the camera of the map (centre, zoom level, overlook
 * angle, rotation) and, on a map, the region its view shows; an immutable value built by
 * MapStatus.Builder.
 */
public final class MapStatus {

    public final LatLng target;
    public final float zoom;
    public final float overlook;
    public final float rotate;
    /** The region the map's view shows (null on a status not yet applied to a map). */
    public final LatLngBounds bound;

    MapStatus(LatLng target, float zoom, float overlook, float rotate, LatLngBounds bound) {
        this.target = target;
        this.zoom = zoom;
        this.overlook = overlook;
        this.rotate = rotate;
        this.bound = bound;
    }

    /** This status on a view of the given size in pixels, with the region it shows. */
    MapStatus onView(int width, int height) {
        double perPixel = Math.pow(2, 18 - zoom);
        double x = mercatorX(target.longitude);
        double y = mercatorY(target.latitude);
        double halfW = perPixel * width / 2;
        double halfH = perPixel * height / 2;
        LatLngBounds region = new LatLngBounds.Builder()
                .include(new LatLng(latitude(y + halfH), longitude(x + halfW)))
                .include(new LatLng(latitude(y - halfH), longitude(x - halfW)))
                .build();
        return new MapStatus(target, zoom, overlook, rotate, region);
    }

    // Spherical Mercator metres; at zoom level 18 the map shows one such metre per pixel,
    // each level up or down halves or doubles that.
    static double mercatorX(double lng) {
        return EARTH_RADIUS * Math.toRadians(lng);
    }

    static double mercatorY(double lat) {
        double clamped = Math.max(-85, Math.min(85, lat));
        return EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(clamped) / 2));
    }

    private static double longitude(double x) {
        return Math.max(-180, Math.min(180, Math.toDegrees(x / EARTH_RADIUS)));
    }

    static double latitude(double y) {
        return Math.toDegrees(2 * Math.atan(Math.exp(y / EARTH_RADIUS)) - Math.PI / 2);
    }

    private static final double EARTH_RADIUS = 6378137.0;

    @Override
    public String toString() {
        return "target: " + target + ", zoom: " + zoom + ", overlook: " + overlook + ", rotate: " + rotate;
    }

    public static final class Builder {

        private LatLng target;
        private float zoom = Float.NaN;
        private float overlook = Float.NaN;
        private float rotate = Float.NaN;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder overlook(float overlook) {
            this.overlook = overlook;
            return this;
        }

        /** Fields never set stay unset (NaN / null): applying the status keeps the map's own value for them. */
        public MapStatus build() {
            return new MapStatus(target, zoom, overlook, rotate, null);
        }
    }
}
