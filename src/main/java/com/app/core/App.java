package com.app.core;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application. Every part of the app reads it as {@code App.instance} or {@code App.context};
 * both are set as soon as the application has its base context, before any content provider starts.
 */
public class App extends Application {

    public static App instance;
    public static Context context;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
        context = this;
    }
}
