package com.data.bus.bean;

import android.os.Parcel;

import com.zalsaria.iduxisak.bean.BusLine;

/**
 * A bus line (name, uid, end stations, prices, times, stations) under the name the bus line screens use.
 */
public class BusLineInfo extends BusLine {

    public BusLineInfo() {
    }

    public BusLineInfo(String lineUid, String name) {
        super(lineUid, name);
    }

    public BusLineInfo(Parcel in) {
        super(in);
    }

    public static final Creator<BusLineInfo> CREATOR = new Creator<BusLineInfo>() {
        @Override
        public BusLineInfo createFromParcel(Parcel in) {
            return new BusLineInfo(in);
        }

        @Override
        public BusLineInfo[] newArray(int size) {
            return new BusLineInfo[size];
        }
    };
}
