/*
 * One withdrawal option with coin and remain counts, a platform and additional info.
 */
package com.app.model;

import com.google.gson.annotations.SerializedName;
import com.app.withdraw.WithdrawPlatform;
import com.app.extra.AdditionalInfo;

public class WithdrawItem {
    @Deprecated
    public String message;
    @Deprecated
    public int status;
    public int coin;
    public int remain;
    /**
     * Gson reads and writes this field under the JSON key drawtypesupport rather than the field
     * name.
     */
    @SerializedName("drawtypesupport")
    public WithdrawPlatform withdrawPlatform;
    public AdditionalInfo additional;
    @Deprecated
    public boolean isMeetViewCount;


}
