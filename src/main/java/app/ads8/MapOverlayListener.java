/*
 * Defines the map-overlay contract a page uses against a Baidu MapView. Nine abstract operations
 * cover placing a marker, reading the held LocationInfo, attaching to and detaching from a map,
 * reset, pause, clear and drawing polylines with a result callback. Most default methods only
 * forward their arguments, unchanged, to one of those operations, so an implementation supplies
 * the abstract ones and every alias follows. The two defaults with their own logic are
 * release(MapView), which detaches before destroying the view, and setListener, which does
 * nothing.
 */
package app.ads8;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.app.bean.LocationInfo;

import java.util.List;

import app.auth.MapLocationController;

public interface MapOverlayListener {

    /**
     * The int is passed through as given; drawMarker and showLocationMarker put their icon
     * argument into this width slot.
     */
    void addMarker(MapView mapView, LatLng mark, int width);

    LocationInfo getLocation();

    void attach(MapView mapView, LocationInfo watchPosition);

    void reset();

    void detach(MapView mapView);

    void pause();

    void clear();

    void drawPolyline(MapView mapView, List<LatLng> latLngs, MapLocationController.ResultCallback latingCallback);

    void drawPolylineWithWidth(MapView mapView, int width, List<LatLng> latLngs, MapLocationController.ResultCallback latingCallback);

    // The callers' other names for the calls above.

    default LocationInfo getLastLocation() {
        // All four location getters return whatever getLocation returns, so they always agree for
        // any implementation.
        return getLocation();
    }

    default LocationInfo getCurrentLocation() {
        return getLocation();
    }

    default LocationInfo getMyLocation() {
        return getLocation();
    }

    default LocationInfo getLocationInfo() {
        return getLocation();
    }

    default void showLocation(MapView mapView, LocationInfo position) {
        // These five methods all forward to attach, so showing, drawing, binding or updating the
        // position runs the same attach logic.
        attach(mapView, position);
    }

    default void drawLocation(MapView mapView, LocationInfo position) {
        attach(mapView, position);
    }

    default void drawMyLocation(MapView mapView, LocationInfo position) {
        attach(mapView, position);
    }

    default void bindLocation(MapView mapView, LocationInfo position) {
        attach(mapView, position);
    }

    default void updateLocation(MapView mapView, LocationInfo position) {
        attach(mapView, position);
    }

    default void drawMarker(MapView mapView, LatLng mark, int icon) {
        addMarker(mapView, mark, icon);
    }

    default void showLocationMarker(MapView mapView, LatLng mark, int icon) {
        addMarker(mapView, mark, icon);
    }

    default void check() {
        // Ten no-argument aliases, from this one through onGranted, all call reset, so a
        // permission grant and a refresh do exactly the same work.
        reset();
    }

    default void checkAuth() {
        reset();
    }

    default void checkPermission() {
        reset();
    }

    default void refresh() {
        reset();
    }

    default void refreshLocation() {
        reset();
    }

    default void request() {
        reset();
    }

    default void requestLocation() {
        reset();
    }

    default void requestPermission() {
        reset();
    }

    default void startLocation() {
        reset();
    }

    default void onGranted() {
        reset();
    }

    default void release() {
        // The no-argument release only pauses; it neither detaches nor destroys, unlike the
        // overload below that takes the MapView.
        pause();
    }

    /** Detaches, then destroys the map view: pages call it when they are destroyed. */
    default void release(MapView mapView) {
        // detach runs even when mapView is null, so implementations must accept a null view; only
        // onDestroy is skipped for null.
        detach(mapView);
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /** Pages un-register with null; fixes reach them through MapAuthManager's LiveData, so there is nothing to drop. */
    default void setListener(Object listener) {
    }

    default void setCallback(Object listener) {
        // Because setListener has an empty body, this method and setLocationListener do nothing
        // unless an implementation overrides setListener.
        setListener(listener);
    }

    default void setLocationListener(Object listener) {
        setListener(listener);
    }

    default void drawRoute(MapView mapView, List<LatLng> latLngs, MapLocationController.ResultCallback callback) {
        // The three overloads without an int argument all go to drawPolyline.
        drawPolyline(mapView, latLngs, callback);
    }

    default void measureRoute(MapView mapView, List<LatLng> latLngs, MapLocationController.ResultCallback callback) {
        drawPolyline(mapView, latLngs, callback);
    }

    default void drawArea(MapView mapView, List<LatLng> latLngs, MapLocationController.ResultCallback callback) {
        drawPolyline(mapView, latLngs, callback);
    }

    default void drawRoute(MapView mapView, int index, List<LatLng> latLngs, MapLocationController.ResultCallback callback) {
        // With an int as the second argument, overload resolution picks this drawRoute; the int
        // reaches drawPolylineWithWidth as its width parameter, as it does for the two methods
        // below.
        drawPolylineWithWidth(mapView, index, latLngs, callback);
    }

    default void measureDistance(MapView mapView, int index, List<LatLng> latLngs, MapLocationController.ResultCallback callback) {
        drawPolylineWithWidth(mapView, index, latLngs, callback);
    }

    default void updateRouteSegment(MapView mapView, int index, List<LatLng> latLngs, MapLocationController.ResultCallback callback) {
        drawPolylineWithWidth(mapView, index, latLngs, callback);
    }
}
