package com.app.core;

import android.content.Context;

import com.alvania.core.AppModule;
import com.quararo.home.page.JsWebActivity;
import com.quasanex.opi.anurasisux.BaseApplication;

import ad.registry.AdapterRegistry;
import app.popup.TypeRegistry;

/**
 * The app's Application. Every part of the app reads it as {@code App.instance} or {@code App.context};
 * both are set as soon as the application has its base context, before any content provider starts.
 */
public class App extends BaseApplication {

    public static App instance;
    public static Context context;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
        context = this;
    }

    /** Registers the tab-page module classes of the two registries into the module table. */
    @Override
    public void initModules() {
        new TypeRegistry().registerClasses(AppModule.moduleMap);
        new AdapterRegistry().registerClasses(AppModule.moduleMap);
    }

    @Override
    public Class getWebViewClass() {
        return JsWebActivity.class;
    }
}
