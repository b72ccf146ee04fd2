/*
 * Plain holder for one app entry: name, link, package name and a raw org.json object of extra
 * data.
 */
package com.app.apps;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class AppEntry {
    public String name;
    public String url;

    public JSONObject ext;

    /**
     * The JSON key is "package", a Java keyword, so the field takes another name and the
     * annotation maps the key to it.
     */
    @SerializedName("package")
    public String packageName;
}
