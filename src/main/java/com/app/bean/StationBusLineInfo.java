/*
 * Links a station name to one BusLine; the constructor sets both, and they stay in public fields.
 */
package com.app.bean;

import com.zalsaria.iduxisak.bean.BusLine;

public class StationBusLineInfo {
    /** 站点名 */
    public String station;
    /** 公交线路 */
    public BusLine mBusLineSimpleInfo;

    public StationBusLineInfo(String station, BusLine mBusLineSimpleInfo) {
        this.station = station;
        this.mBusLineSimpleInfo = mBusLineSimpleInfo;
    }
}
