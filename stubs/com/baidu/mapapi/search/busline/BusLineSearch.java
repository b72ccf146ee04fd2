package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.data.PlaceData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for Baidu Map SDK's BusLineSearch: looks the line up by uid (within the city) in the offline data
 * (PlaceData) and answers its stations, hours and fares on the main looper, to the listener set at that time
 * (one listener per search object, as in the SDK); an unknown line gives RESULT_NOT_FOUND.
 */
public class BusLineSearch {

    private OnGetBusLineSearchResultListener listener;
    private boolean destroyed;

    public static BusLineSearch newInstance() {
        return new BusLineSearch();
    }

    public void setOnGetBusLineSearchResultListener(OnGetBusLineSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchBusLine(BusLineSearchOption option) {
        if (destroyed || option == null || option.uid == null) {
            return false;
        }
        PlaceData.Line line = PlaceData.line(option.uid);
        BusLineResult result = new BusLineResult();
        if (line == null || (option.city != null && PlaceData.city(option.city) != null
                && !PlaceData.city(option.city).name.equals(line.city))) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.setUid(line.uid);
            result.setBusLineName(line.name);
            result.setStartTime(today(line.firstBus));
            result.setEndTime(today(line.lastBus));
            result.setBasePrice(line.basePrice);
            result.setMaxPrice(line.maxPrice);
            List<BusLineResult.BusStation> stations = new ArrayList<>();
            for (PlaceData.Place stop : line.stops) {
                BusLineResult.BusStation station = new BusLineResult.BusStation();
                station.setUid(stop.uid);
                station.setTitle(stop.name);
                station.setLocation(stop.location());
                stations.add(station);
            }
            result.setStations(stations);
        }
        PlaceData.post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetBusLineResult(result);
            }
        });
        return true;
    }

    private static Date today(String hhmm) {
        String[] hm = hhmm.split(":");
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
