/*
 * Process-wide static fields, shared by every caller; WebViewClass starts null.
 */
package com.zalsaria.uma.molif;

public class WebViewState {

    public static String preEcpm;

    public static Class WebViewClass = null;
}
