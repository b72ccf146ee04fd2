package com.baidu.mapapi.realtimebus;

import com.baidu.mapapi.realtimebus.nearbybus.RealTimeNearbyBusResult;
import com.baidu.mapapi.realtimebus.stationbus.RealTimeBusStationInfoListResult;
import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult;

/**
 * Stand-in for Baidu Map SDK's RealTimeBusDataListener: receives real-time bus query results.
 */
public interface RealTimeBusDataListener {

    void onGetRealTimeBusLineDataListener(RealTimeBusLineResult result);

    void onGetRealTimeNearbyBusDataListener(RealTimeNearbyBusResult result);

    void onGetRealTimeBusStationDataListener(RealTimeBusStationInfoListResult result);

    void onGetLocationTimeOut();
}
