/*
 * Represents a bus stop with its id, name, distance and the bus lines stopping there, and can be
 * passed between Android components as a Parcel.
 */
package com.zalsaria.transit.station;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalsaria.iduxisak.bean.BusLine;

import java.util.ArrayList;
import java.util.Objects;

public class BusStation implements Parcelable {

    //站点ID
    public String uid;

    //站点名称
    public String station;

    //站点的距离
    public int distance;

    public ArrayList<BusLine> stopBusList;

    public BusStation() {

    }

    /**
     * Two stations are equal when their uid values match, ignoring name, distance and lines; two
     * null uids count as equal, and an instance of a subclass never equals a BusStation.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        BusStation busStation = (BusStation) obj;
        return Objects.equals(uid, busStation.uid);
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The field order here must match the Parcel constructor; the line list is written with
        // BusLine's own parceling, and a null list comes back as null.
        parcel.writeString(uid);
        parcel.writeString(station);
        parcel.writeInt(distance);
        parcel.writeTypedList(stopBusList);
    }

    public BusStation(Parcel in) {
        uid = in.readString();
        station = in.readString();
        distance = in.readInt();
        stopBusList = in.createTypedArrayList(BusLine.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BusStation> CREATOR = new Creator<BusStation>() {
        @Override
        public BusStation createFromParcel(Parcel in) {
            return new BusStation(in);
        }

        @Override
        public BusStation[] newArray(int size) {
            return new BusStation[size];
        }
    };
}
