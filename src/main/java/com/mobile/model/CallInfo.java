/*
 * Serializable bundle of call parameters with public fields.
 */
package com.mobile.model;

import java.io.Serializable;

public class CallInfo implements Serializable {
    public int allTime;
    public int countDownTime;
    public String form;
    public boolean isConnect;
    public boolean isGenerateRecord;
    public boolean isHaveSound;
    public boolean isVibrate;
    public String name;
    public String number;

    /**
     * allTime starts at 10 and countDownTime at 0; every other field keeps its Java default.
     */
    public CallInfo() {
        this.countDownTime = 0;
        this.allTime = 10;
    }
}
