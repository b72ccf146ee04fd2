package com.browser.params;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * What a web page is opened with (WebLauncher.startWebView): its address, the activity that shows it,
 * and how its bar looks. toString() is the JSON form the page activity reads back with fromJson.
 */
public class WebPageParams {

    private static final Gson GSON = new Gson();

    private String url;
    private String title;
    private String toolbarBgColor;
    private boolean transparentStatusbar;
    private boolean hasClose;
    private boolean supportPullToRefresh = true;
    private String bottomTabName;
    private transient Class<? extends Activity> selfActivity;

    public String getUrl() {
        return url;
    }

    public WebPageParams setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public WebPageParams setTitle(String title) {
        this.title = title;
        return this;
    }

    public WebPageParams setToolbarBgColor(String toolbarBgColor) {
        this.toolbarBgColor = toolbarBgColor;
        return this;
    }

    public WebPageParams setTransparentStatusbar(boolean transparentStatusbar) {
        this.transparentStatusbar = transparentStatusbar;
        return this;
    }

    public WebPageParams setHasClose(boolean hasClose) {
        this.hasClose = hasClose;
        return this;
    }

    public WebPageParams setSupportPullToRefresh(boolean supportPullToRefresh) {
        this.supportPullToRefresh = supportPullToRefresh;
        return this;
    }

    public String getBottomTabName() {
        return bottomTabName;
    }

    public Class<? extends Activity> getSelfActivity() {
        return selfActivity;
    }

    public WebPageParams setSelfActivity(Class<? extends Activity> selfActivity) {
        this.selfActivity = selfActivity;
        return this;
    }

    /** Reads back the JSON form; null when the text is not one. */
    public static WebPageParams fromJson(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, WebPageParams.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return GSON.toJson(this);
    }
}
