package com.baidu.mapapi.realtimebus;

import com.baidu.mapapi.realtimebus.nearbybus.RealTimeNearbyBusResult;
import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.data.PlaceData;
import com.baidu.mapsdkplatform.realtimebus.realtimebusoption.RealTimeBusLineOption;
import com.baidu.mapsdkplatform.realtimebus.realtimebusoption.RealTimeNearbyBusOption;

/**
 * Stand-in for Baidu Map SDK's RealTimeBusManager: there is no live bus feed, so a query answers, on the main
 * looper, whether the offline data (PlaceData) knows the line in that city (line query) or has a stop within
 * 1000 m of the point (nearby query): NO_ERROR, else RESULT_NOT_FOUND.
 */
public class RealTimeBusManager {

    private static final int NEARBY_RADIUS = 1000;
    private static RealTimeBusManager instance;

    private RealTimeBusDataListener listener;
    private boolean lineActive;
    private boolean nearbyActive;

    public static synchronized RealTimeBusManager getInstance() {
        if (instance == null) {
            instance = new RealTimeBusManager();
        }
        return instance;
    }

    public void registerRealTimeBusListener(RealTimeBusDataListener listener) {
        this.listener = listener;
    }

    public void realTimeBusLineSearch(RealTimeBusLineOption option) {
        RealTimeBusLineResult result = new RealTimeBusLineResult();
        PlaceData.Line line = option == null ? null : PlaceData.line(option.getUid());
        PlaceData.City city = option == null ? null : PlaceData.city(String.valueOf(option.getCityID()));
        if (line == null || city == null || !city.name.equals(line.city)) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        lineActive = true;
        RealTimeBusDataListener target = listener;
        PlaceData.post(() -> {
            if (lineActive && target != null) {
                target.onGetRealTimeBusLineDataListener(result);
            }
        });
    }

    public void realTimeNearbyBusSearch(RealTimeNearbyBusOption option) {
        RealTimeNearbyBusResult result = new RealTimeNearbyBusResult();
        boolean found = false;
        if (option != null && option.getLatLng() != null) {
            for (PlaceData.Place p : PlaceData.nearby(null, option.getLatLng(), NEARBY_RADIUS)) {
                found |= PlaceData.STOP_TAG.equals(p.tag);
            }
        }
        if (!found) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        nearbyActive = true;
        RealTimeBusDataListener target = listener;
        PlaceData.post(() -> {
            if (nearbyActive && target != null) {
                target.onGetRealTimeNearbyBusDataListener(result);
            }
        });
    }

    public void destroyRealTimeBusLine() {
        lineActive = false;
    }

    public void destroyRealTimeNearbyBus() {
        nearbyActive = false;
    }
}
