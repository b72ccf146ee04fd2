/*
 * Realtime bus listener for the Baidu map SDK whose four callbacks all default to empty bodies, so
 * an implementation overrides only the results it handles, such as line data, and ignores nearby,
 * station or location-timeout events.
 */
package app.ui2;

import com.baidu.mapapi.realtimebus.RealTimeBusDataListener;
import com.baidu.mapapi.realtimebus.nearbybus.RealTimeNearbyBusResult;
import com.baidu.mapapi.realtimebus.stationbus.RealTimeBusStationInfoListResult;
import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult;

/**
 * @Description: 公交实时数据适配器
 */
public interface RealTimeBusDataAdapter extends RealTimeBusDataListener {

    @Override
    default void onGetRealTimeBusLineDataListener(RealTimeBusLineResult realTimeBusLineResult) {

    }

    @Override
    default void onGetRealTimeNearbyBusDataListener(RealTimeNearbyBusResult realTimeNearbyBusResult) {

    }

    @Override
    default void onGetRealTimeBusStationDataListener(RealTimeBusStationInfoListResult realTimeBusStationInfoListResult) {

    }

    @Override
    default void onGetLocationTimeOut() {

    }

}
