package app.ads8;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.app.bean.LocationInfo;

import java.util.List;

import app.auth.MapLocationController;

public interface MapOverlayListener {

    void addMarker(MapView mapView, LatLng mark, int width);

    LocationInfo getLocation();

    void attach(MapView mapView, LocationInfo watchPosition);

    void reset();

    void detach(MapView mapView);

    void pause();

    void clear();

    void drawPolyline(MapView mapView, List<LatLng> latLngs, MapLocationController.ResultCallback latingCallback);

    void drawPolylineWithWidth(MapView mapView, int width, List<LatLng> latLngs, MapLocationController.ResultCallback latingCallback);
}
