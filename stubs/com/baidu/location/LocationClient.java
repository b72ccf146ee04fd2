package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.data.PlaceData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu Location SDK's LocationClient, a device. The location it reports is the one
 * the system property "gaonengdrive.location" gives, as "lat,lng" in degrees (for example
 * "31.2304,121.4737"), read at each report; without it (or unreadable) each report is "no fix" as
 * the SDK gives it: a BDLocation whose getLocType() is 62 (TypeCriteriaException) and whose
 * latitude and longitude are 4.9E-324. Reports go to the registered listeners on the main looper:
 * one after start(), then every scan span (when it is 1000 ms or more) until stop(), and one after
 * each requestLocation() while started. When the option asks for the address (setIsNeedAddress(true)),
 * a fix carries the address of the nearest place of the search stand-in's offline data
 * (com.baidu.mapapi.search.data.PlaceData, places.tsv; stops and lines left out) within
 * ADDRESS_RADIUS metres, with the city code of its city's row; farther from every place its
 * address fields stay null.
 */
public final class LocationClient {

    public static final String LOCATION_PROPERTY = "gaonengdrive.location";
    /** How far from the fix (metres) the place giving its address may be. */
    public static final double ADDRESS_RADIUS = 10000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            report();
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(scan);
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    /** Asks for one more report; answers 0 when it will come, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    report();
                }
            }
        });
        return 0;
    }

    private void report() {
        BDLocation location = locate();
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    private BDLocation locate() {
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value != null) {
            String[] parts = value.split(",");
            if (parts.length == 2) {
                try {
                    double lat = Double.parseDouble(parts[0].trim());
                    double lng = Double.parseDouble(parts[1].trim());
                    if (lat >= -90 && lat <= 90 && lng >= -180 && lng <= 180) {
                        BDLocation fix = new BDLocation(BDLocation.TypeGpsLocation, lat, lng, option.coorType);
                        if (option.isNeedAddress) {
                            fix.setAddress(PlaceData.nearest(new LatLng(lat, lng), ADDRESS_RADIUS));
                        }
                        return fix;
                    }
                } catch (NumberFormatException e) {
                    // unreadable setting: no fix
                }
            }
        }
        return new BDLocation(BDLocation.TypeCriteriaException, Double.MIN_VALUE, Double.MIN_VALUE, option.coorType);
    }
}
