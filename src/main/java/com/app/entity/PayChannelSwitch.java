/*
 * Two boolean switches for pay channels, both false by default.
 */
package com.app.entity;

import com.google.gson.annotations.SerializedName;

public class PayChannelSwitch {
    /**
     * The JSON key "weixin" fills this field.
     */
    @SerializedName("weixin")
    public boolean wechat;
    @SerializedName("")
    public boolean alipay;
}
