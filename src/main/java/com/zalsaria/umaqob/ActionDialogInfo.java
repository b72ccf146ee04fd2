/*
 * Dialog content with an action, title, body and two item labels, passed between Android
 * components as a Parcelable.
 */
package com.zalsaria.umaqob;

import android.os.Parcel;
import android.os.Parcelable;

public class ActionDialogInfo implements Parcelable {
    public String action;
    public String title;
    public String content;
    public String item0;
    public String item1;

    /**
     * Empty constructor for filling the public fields directly; all start null.
     */
    public ActionDialogInfo() {
    }

    public static final Creator<ActionDialogInfo> CREATOR = new Creator<ActionDialogInfo>() {
        @Override
        public ActionDialogInfo createFromParcel(Parcel in) {
            return new ActionDialogInfo(in);
        }

        @Override
        public ActionDialogInfo[] newArray(int size) {
            return new ActionDialogInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor, since a Parcel holds
        // values by position only; adding a field in one place and not the other shifts every
        // later value.
        dest.writeString(action);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(item0);
        dest.writeString(item1);


    }

    public ActionDialogInfo(Parcel in) {
        action = in.readString();
        title = in.readString();
        content = in.readString();
        item0 = in.readString();
        item1 = in.readString();

    }
}
