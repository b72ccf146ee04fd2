package com.baidu.mapapi.map;

import android.content.res.Resources;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu Map SDK's BaiduMap: the map controller of a MapView. Nothing is drawn; it
 * keeps the state the code sets (status, map type, layers, overlays, my-location data) and calls
 * the listeners the code registers: the gesture listener's onMapStatusChangeFinish on the main
 * looper after each status change and once the map has loaded (its view was first laid out).
 */
public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private static final float MIN_ZOOM = 4f;
    private static final float MAX_ZOOM = 21f;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean heatMapEnabled;
    private boolean buildingsEnabled = true;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private int width;
    private int height;
    private boolean loaded;

    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private onMapGestureListener gestureListener;

    BaiduMap() {
        status = new MapStatus(new LatLng(39.914935, 116.403119), 12f, 0f, 0f, null).onView(viewWidth(), viewHeight());
    }

    public final MapStatus getMapStatus() {
        return status;
    }

    public final void setMapStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        status = update.apply(status, viewWidth(), viewHeight(), MIN_ZOOM, MAX_ZOOM);
        postStatusChangeFinish();
    }

    public final float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public final float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public final void setMapType(int type) {
        mapType = type;
    }

    public final boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public final void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public final void setBaiduHeatMapEnabled(boolean enabled) {
        heatMapEnabled = enabled;
    }

    public final boolean isBuildingsEnabled() {
        return buildingsEnabled;
    }

    public final void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public final void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    /** The map's drawing-approval text, which the SDK gets from its server; none here. */
    public final String getMapApprovalNumber() {
        return "";
    }

    /** The map's surveying-qualification text, which the SDK gets from its server; none here. */
    public final String getMapMappingQualificationInfo() {
        return "";
    }

    public final Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    public final void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setOnMapGestureListener(onMapGestureListener listener) {
        gestureListener = listener;
    }

    /** Called by MapView when it is laid out: the map loads once it has a size. */
    void onViewSized(int w, int h) {
        width = w;
        height = h;
        status = status.onView(viewWidth(), viewHeight());
        if (!loaded && w > 0 && h > 0) {
            loaded = true;
            postStatusChangeFinish();
        }
    }

    // Until the view is laid out, its size is taken to be the screen's.
    private int viewWidth() {
        return width > 0 ? width : Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int viewHeight() {
        return height > 0 ? height : Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    private void postStatusChangeFinish() {
        final MapStatus current = status;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (gestureListener != null) {
                    gestureListener.onMapStatusChangeFinish(current);
                }
            }
        });
    }

    void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        clear();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    public interface onMapGestureListener {
        boolean onMapDoubleTouch(Point point, MapStatus status);

        boolean onMapTwoClick(Point p1, Point p2, MapStatus status);

        boolean onMapOverLooking(Point p1, Point p2, MapStatus status);

        boolean onMapScroll(Point p1, Point p2, MapStatus status);

        boolean onMapFling(MotionEvent event, float velocityX, float velocityY, MapStatus status);

        boolean onMapKneading(Point p1, Point p2, MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
