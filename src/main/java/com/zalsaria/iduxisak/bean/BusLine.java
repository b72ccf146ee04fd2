/*
 * Models a bus line keyed by its line uid, with a constructor that splits a display name into line
 * name and end stations. Parcelable support writes and reads fields in one fixed order. equals
 * compares only lineUid, so lines with different names but the same uid are equal.
 */
package com.zalsaria.iduxisak.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalsaria.juyugiv.UserInfo;

import java.util.ArrayList;

public class BusLine implements Parcelable {
    public String name;
    public ArrayList<UserInfo> stationList;
    public String lineUid;

    public String startStation;

    public String endStation;

    public float basePrice;
    public float  maxPrice;
    public String startTime;
    public String endTime;

    /**
     * Cuts at the first opening parenthesis; for example "East Gate(North)" gives "East Gate", and
     * text without one comes back whole.
     */
    private String getStation(String os) {
        if (os.contains("(")) {
            int position = os.indexOf("(");
            return os.substring(0, position);
        }

        return os;
    }

    public BusLine() {
    }

    /**
     * Parses names shaped like X(A-B): "12(Park-Port)" gives name "12", start "Park", end "Port".
     * The last character is dropped as the closing parenthesis without checking it.
     */
    public BusLine(String lineUid, String name) {
        this.lineUid = lineUid;
        if (name.contains("(")) {
            int position = name.indexOf("(");
            this.name = name.substring(0, position);
            position++;
            try {
                // A part with no dash splits into one piece, so lineNames[1] throws and is caught,
                // leaving start set and end null.
                String lines = name.substring(position, name.length() - 1);
                String[] lineNames = lines.split("-");

                startStation = getStation(lineNames[0]);
                endStation = getStation(lineNames[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.name = name;
        }

    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj == null || (getClass() != obj.getClass())) {
            return false;
        }

        BusLine busLine = (BusLine)obj;
        return TextUtils.equals(lineUid,busLine.lineUid);
    }

    public BusLine(String lineUid, String name, String startStation, String endStation) {
        this.lineUid = lineUid;
        this.name = name;
        this.startStation = startStation;
        this.endStation = endStation;
    }

    /**
     * Reads in exactly the order writeToParcel writes; a field added or moved on one side must be
     * mirrored on the other or later values shift.
     */
    public BusLine(Parcel in) {
        lineUid = in.readString();
        name = in.readString();
        startStation = in.readString();
        endStation = in.readString();
        basePrice= in.readFloat();
        maxPrice = in.readFloat();
        startTime = in.readString();
        endTime = in.readString();
        stationList= in.createTypedArrayList(UserInfo.CREATOR);
    }

    public static final Creator<BusLine> CREATOR = new Creator<BusLine>() {
        @Override
        public BusLine createFromParcel(Parcel in) {
            return new BusLine(in);
        }

        @Override
        public BusLine[] newArray(int size) {
            return new BusLine[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(lineUid);
        dest.writeString(name);

        dest.writeString(startStation);
        dest.writeString(endStation);

        dest.writeFloat(basePrice);
        dest.writeFloat(maxPrice);

        dest.writeString(startTime);
        dest.writeString(endTime);

        dest.writeTypedList(stationList);
    }
}
