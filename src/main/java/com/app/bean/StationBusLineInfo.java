package com.app.bean;

import com.app.bus.info.BusLineSimpleInfo;

/**
 * Links one station name to one bus line's simple info. Both fields are public and mutable.
 */
public class StationBusLineInfo {
    /** 站点名 */
    public String station;
    /** 公交线路 */
    public BusLineSimpleInfo mBusLineSimpleInfo;

    public StationBusLineInfo(String station, BusLineSimpleInfo mBusLineSimpleInfo) {
        this.station = station;
        this.mBusLineSimpleInfo = mBusLineSimpleInfo;
    }
}
