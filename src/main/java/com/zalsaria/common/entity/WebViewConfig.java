/*
 * Carries the settings for opening a web page screen: URL, title, orientation, toolbar state,
 * status bar color and which buttons to show. Because the no-argument constructor is private,
 * instances come from the nested Builder or are rebuilt from a Parcel. writeToParcel and the
 * Parcel constructor must handle the fields in exactly the same order, so the object survives
 * being passed between Android components.
 */
package com.zalsaria.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WebViewConfig implements Parcelable {
    private   String url;
    private boolean hasRefresh=false;
    private boolean hasBack=false;
    private boolean hasClose=false;
    private String title;
    private boolean hasInterceptBackBtn=false;
   private int orientation;
    private int toolbarStatus =0;
    private   String statusBarColor;



    public int getOrientation() {
        return orientation;
    }

    public String getStatusBarColor() {
        return statusBarColor;
    }

    public String getTitle() {
        return title;
    }

    public int getToolbarStatus() {
        return toolbarStatus;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHasBack() {
        return hasBack;
    }

    public boolean isHasClose() {
        return hasClose;
    }

    public boolean isHasInterceptBackBtn() {
        return hasInterceptBackBtn;
    }

    public boolean isHasRefresh() {
        return hasRefresh;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is url, title, orientation, the four flags, toolbarStatus, then
        // statusBarColor; the Parcel constructor reads in this same sequence, and moving a line in
        // one without the other shifts every later field.
        dest.writeString(this.url);
        dest.writeString(this.title);
        dest.writeInt(this.orientation);
        // Each flag becomes one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.hasRefresh ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasBack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasClose ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasInterceptBackBtn ? (byte) 1 : (byte) 0);
        dest.writeInt(this.toolbarStatus);
        dest.writeString(this.statusBarColor);

    }

    /**
     * Private, so outside code gets instances only through Builder or a Parcel.
     */
    private WebViewConfig(){

    }
    /**
     * Reads the fields back in the order writeToParcel wrote them; a null string written earlier
     * comes back as null.
     */
    public WebViewConfig(Parcel in) {
        this.url = in.readString();
        this.title = in.readString();
        this.orientation = in.readInt();
        this.hasRefresh = in.readByte() != 0;
        this.hasBack = in.readByte() != 0;
        this.hasClose = in.readByte() != 0;
        this.hasInterceptBackBtn = in.readByte() != 0;
        this.toolbarStatus = in.readInt();
        this.statusBarColor = in.readString();
    }

    /**
     * Android uses this to recreate single WebViewConfig objects and arrays of them when
     * unparceling.
     */
    public static final Creator<WebViewConfig> CREATOR = new Creator<WebViewConfig>() {
        @Override
        public WebViewConfig createFromParcel(Parcel source) {
            return new WebViewConfig(source);
        }

        @Override
        public WebViewConfig[] newArray(int size) {
            return new WebViewConfig[size];
        }
    };

    /**
     * Collects settings through chained setters; unset flags stay false and unset ints stay 0,
     * matching the outer class defaults. Nothing is validated, so url or title may be null.
     */
    public static class Builder{
        private   String url;
        private boolean hasRefresh=false;
        private boolean hasBack=false;
        private boolean hasClose=false;
        private   String title;
        private boolean hasInterceptBackBtn=false;
        private int orientation;
        private int toolbarStatus =0;
        private   String statusBarColor;

        public Builder url(String url){
            this.url = url;
            return this;
        }

        public Builder hasRefresh(boolean hasRefresh) {
            this.hasRefresh = hasRefresh;
            return this;
        }

        public Builder hasBack(boolean hasBack) {
            this.hasBack = hasBack;
            return this;
        }

        public Builder hasClose(boolean hasClose) {
            this.hasClose = hasClose;
            return this;
        }

        public Builder hasInterceptBackBtn(boolean hasInterceptBackBtn) {
            this.hasInterceptBackBtn = hasInterceptBackBtn;
            return this;
        }



        public Builder toolbarStatus(int toolbarStatus) {
            this.toolbarStatus = toolbarStatus;
            return this;
        }

        public Builder statusBarColor(String statusBarColor) {
            this.statusBarColor = statusBarColor;
            return this;
        }
        public Builder orientation(int orientation){
            this.orientation = orientation;
            return this;
        }

        public Builder title(String title){
            this.title  = title;
            return this;
        }
        /**
         * Copies every collected value into a fresh config, so each call returns a new object and
         * one builder can produce several configs.
         */
        public WebViewConfig build(){
            WebViewConfig webViewConfig = new WebViewConfig();
            webViewConfig.url = url;
            webViewConfig.hasBack = hasBack;
            webViewConfig.hasClose = hasClose;
            webViewConfig.hasInterceptBackBtn = hasInterceptBackBtn;
            webViewConfig.hasRefresh = hasRefresh;
            webViewConfig.toolbarStatus = toolbarStatus;
            webViewConfig.statusBarColor = statusBarColor;
            webViewConfig.title = title;
            webViewConfig.orientation = orientation;
            return webViewConfig;
        }

    }
}
