/*
 * Pairs a code with an integer multiple; Gson fills multipleCode from the JSON key multiplecode.
 */
package com.app.data.bean;

import com.google.gson.annotations.SerializedName;

public class MultipleInfo {
    @SerializedName("multiplecode")
    public String multipleCode;
    public int multiple;
}
