/*
 * Carries a uid and name between Android components as a Parcelable; writeToParcel writes uid then
 * name, and CREATOR rebuilds the object through the Parcel constructor.
 */
package com.zalsaria.juyugiv;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {

    public String uid;
    /**
     * 姓名
     */
    public String name;


    public UserInfo(String uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.name);
    }

    /**
     * Reads in the exact order writeToParcel wrote, since a Parcel stores no field names; swapping
     * the reads would swap uid and name.
     */
    public UserInfo(Parcel in) {
        this.uid = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
