/*
 * Describes one download as a Parcelable, so it can be passed between Android components inside a
 * Parcel. Two constructors build it directly and differ only in whether disAutoInstall is given or
 * left at 0. writeToParcel flattens six fields, and CREATOR rebuilds them through the Parcel
 * constructor.
 */
package com.app.download;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadTask implements Parcelable {

    public String pkUrl;
    public String pkName;
    public String pgCallback;
    public int disAutoInstall;
    public int progress;
    public String jsonOpt;
    public DownloadTask(String pkUrl, String pkName, String pgCallback, String jsonOpt, int progress) {
        this.pkUrl = pkUrl;
        this.pkName = pkName;
        this.pgCallback = pgCallback;
        this.jsonOpt = jsonOpt;
        this.progress = progress;
        // This constructor always leaves disAutoInstall at 0.
        this.disAutoInstall = 0;
    }

    public DownloadTask(String pkUrl, String pkName, String pgCallback, String jsonOpt, int progress, int disAutoInstall) {
        this.pkUrl = pkUrl;
        this.pkName = pkName;
        this.pgCallback = pgCallback;
        this.jsonOpt = jsonOpt;
        this.progress = progress;
        this.disAutoInstall = disAutoInstall;
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is four strings, then progress, then disAutoInstall. The Parcel constructor
        // must read them in exactly this order, or values land in the wrong fields.
        dest.writeString(pkUrl);
        dest.writeString(this.pkName);
        dest.writeString(this.pgCallback);
        dest.writeString(this.jsonOpt);
        dest.writeInt(this.progress);
        dest.writeInt(this.disAutoInstall);
    }


    public DownloadTask(Parcel in) {
        this.pkUrl = in.readString();
        this.pkName = in.readString();
        this.pgCallback = in.readString();
        this.jsonOpt = in.readString();
        this.progress = in.readInt();
        this.disAutoInstall = in.readInt();
    }

    public static final Parcelable.Creator<DownloadTask> CREATOR = new Parcelable.Creator<DownloadTask>() {
        @Override
        public DownloadTask createFromParcel(Parcel source) {
            // Rebuilds the task with the Parcel constructor, which reads the fields back in the
            // order writeToParcel wrote them.
            return new DownloadTask(source);
        }

        @Override
        public DownloadTask[] newArray(int size) {
            return new DownloadTask[size];
        }
    };
}
