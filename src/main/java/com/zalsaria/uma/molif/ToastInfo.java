/*
 * Toast message data; the constructor leaves icon at 0, so callers set it directly when needed.
 */
package com.zalsaria.uma.molif;

public class ToastInfo {
    public String text;
     public boolean isSuccess;
     public int icon;
     public int requestId;

    public ToastInfo( int requestId,String text, boolean isSuccess) {
        this.requestId = requestId;

        this.text = text;
        this.isSuccess = isSuccess;
    }


}
