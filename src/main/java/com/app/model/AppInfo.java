/*
 * Plain holder for an app's name, package name and path.
 */
package com.app.model;

public class AppInfo {
    public String appName;
    public String pkName;
    public String path;
}
