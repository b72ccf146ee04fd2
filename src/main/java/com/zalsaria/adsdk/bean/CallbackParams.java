/*
 * Plain public-field holder for a callback, option, package name and integer timestamp.
 */
package com.zalsaria.adsdk.bean;

public class CallbackParams {

    public String callback;
    public String opt;
    public String pkgName;
    public int timestamp;
}
