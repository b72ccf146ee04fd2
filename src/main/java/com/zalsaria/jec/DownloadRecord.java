/*
 * Flat record of one app download: channel, member, app and package ids, a name, and text date
 * fields for click, download and install.
 */
package com.zalsaria.jec;

public class DownloadRecord {

    public int Id;
    public String Channel;
    public String MemberId;
    public String AppId;
    public String Package;
    public String Name;
    public String Date;
    public String InstalledTime;
    public String DownloadTime;
    public String ClickTime;
    /**
     * Defaults to false, and Id to 0, until assigned.
     */
    public boolean IsInstalled;
    public String File_Address;
}
