package app.auth;

import android.content.Context;
import android.graphics.Color;

import com.app.bean.LocationInfo;
import com.app.core.App;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.ads8.MapOverlayListener;
import app.core.KvStore;
import app.map2.MapAuthManager;

/**
 * The map pages' location and measuring helper behind MapAuthManager.getPermissionChecker():
 * locates the device (once per request) and hands each fix to MapAuthManager (getUserInfo: the
 * position; getAuthResult: the address record, also saved in KvStore; a failed fix gives an invalid
 * record), shows the position on a map, puts markers, and draws measured lines, telling their length.
 */
public class MapLocationController implements MapOverlayListener {

    /** Hears the text of a measurement (the length of the line drawn). */
    public interface ResultCallback {
        void onResult(String text);
    }

    private static final String COOR_TYPE = "bd09ll";
    private static final int LINE_WIDTH = 6;
    private static final int LINE_COLOR = Color.rgb(0x3A, 0x7B, 0xF6);

    private final List<Overlay> overlays = new ArrayList<>();
    private LocationClient client;
    private LocationInfo lastLocation;
    private boolean started;

    private final BDAbstractLocationListener receiver = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            onFix(location);
        }
    };

    /** Puts a marker with the icon at the point. */
    @Override
    public void addMarker(MapView mapView, LatLng mark, int icon) {
        if (mapView == null || mark == null) {
            return;
        }
        overlays.add(mapView.getMap().addOverlay(new MarkerOptions()
                .position(mark)
                .icon(BitmapDescriptorFactory.fromResource(icon))));
    }

    /** The last position located, or null before the first fix. */
    @Override
    public LocationInfo getLocation() {
        return lastLocation;
    }

    /** Shows the position (with its accuracy and direction) as the map's my-location point. */
    @Override
    public void attach(MapView mapView, LocationInfo position) {
        if (mapView == null || position == null) {
            return;
        }
        mapView.getMap().setMyLocationEnabled(true);
        mapView.getMap().setMyLocationData(new MyLocationData.Builder()
                .accuracy(position.radius)
                .direction(position.direction)
                .latitude(position.latitude)
                .longitude(position.longitude)
                .build());
    }

    /** Locates the device once more; the fix arrives through MapAuthManager. */
    @Override
    public void reset() {
        Context context = App.context;
        if (context == null) {
            return;
        }
        if (client == null) {
            client = new LocationClient(context);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType(COOR_TYPE);
            option.setScanSpan(0);
            option.setIsNeedAddress(true);
            option.setIsNeedLocationPoiList(true);
            option.setIsNeedLocationDescribe(true);
            client.setLocOption(option);
            client.registerLocationListener(receiver);
        }
        if (started) {
            client.requestLocation();
        } else {
            started = true;
            client.start();
        }
    }

    /** Hides the my-location point of the map, removes what was drawn on it and stops locating. */
    @Override
    public void detach(MapView mapView) {
        if (mapView != null) {
            mapView.getMap().setMyLocationEnabled(false);
        }
        clear();
        pause();
    }

    /** Stops locating. */
    @Override
    public void pause() {
        if (client != null) {
            client.stop();
        }
        started = false;
    }

    /** Removes the markers and lines drawn. */
    @Override
    public void clear() {
        for (Overlay overlay : overlays) {
            if (overlay != null) {
                overlay.remove();
            }
        }
        overlays.clear();
    }

    /** Draws the line through the points and tells its length. */
    @Override
    public void drawPolyline(MapView mapView, List<LatLng> points, ResultCallback callback) {
        if (points == null || points.size() < 2) {
            return;
        }
        addLine(mapView, new ArrayList<>(points));
        tell(callback, length(points, points.size() - 1));
    }

    /**
     * Draws the leg from the point before index to the point at index, and tells
     * the length of the line from the first point up to index.
     */
    @Override
    public void drawPolylineWithWidth(MapView mapView, int index, List<LatLng> points, ResultCallback callback) {
        if (points == null || index < 1 || index >= points.size()) {
            return;
        }
        List<LatLng> leg = new ArrayList<>();
        leg.add(points.get(index - 1));
        leg.add(points.get(index));
        addLine(mapView, leg);
        tell(callback, length(points, index));
    }

    private void addLine(MapView mapView, List<LatLng> points) {
        if (mapView == null) {
            return;
        }
        overlays.add(mapView.getMap().addOverlay(new PolylineOptions()
                .points(points)
                .width(LINE_WIDTH)
                .color(LINE_COLOR)));
    }

    private static double length(List<LatLng> points, int lastIndex) {
        double meters = 0;
        for (int i = 1; i <= lastIndex; i++) {
            meters += DistanceUtil.getDistance(points.get(i - 1), points.get(i));
        }
        return meters;
    }

    private static void tell(ResultCallback callback, double meters) {
        if (callback == null) {
            return;
        }
        String text = meters >= 1000
                ? String.format(Locale.getDefault(), "%.2f公里", meters / 1000)
                : String.format(Locale.getDefault(), "%d米", Math.round(meters));
        callback.onResult(text);
    }

    private void onFix(BDLocation location) {
        if (location == null) {
            return;
        }
        int type = location.getLocType();
        boolean fixed = type == BDLocation.TypeGpsLocation || type == 66 || type == 161;
        if (!fixed) {
            MapAuthManager.getInstance().setAuthResult(
                    new com.zalsaria.keqived.himir.LocationInfo(type, "no location fix"));
            return;
        }
        LocationInfo info = new LocationInfo();
        info.radius = location.getRadius();
        info.direction = location.getDirection();
        info.latitude = location.getLatitude();
        info.longitude = location.getLongitude();
        info.locationDescribe = location.getLocationDescribe();
        info.addr = location.getAddrStr();
        info.country = location.getCountry();
        info.province = location.getProvince();
        info.city = location.getCity();
        info.cityCode = location.getCityCode();
        info.district = location.getDistrict();
        info.street = location.getStreet();
        info.adcode = location.getAdCode();
        info.town = location.getTown();
        info.poiList = location.getPoiList();
        lastLocation = info;
        MapAuthManager.getInstance().setUserInfo(info);
        com.zalsaria.keqived.himir.LocationInfo record = new com.zalsaria.keqived.himir.LocationInfo(location);
        KvStore.getInstance().saveProfile(record);
        MapAuthManager.getInstance().setAuthResult(record);
    }
}
