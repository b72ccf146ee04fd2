package com.meltafen.ecesul;

import android.app.Application;

import com.brivolix.cote.SplashManager;
import com.quasanex.fobovo.SplashConfig;
import com.tencent.mmkv.MMKV;

import app.imageloader.ImageLoader2;

/**
 * Base Application of the app's framework: sets up the key-value store and the image engine at process
 * start, holds the one-time app setup (the splash flow with the app's splash/permission-tip config) and
 * the app's choices that start-up code reads.
 */
public abstract class CoreApplication extends Application {

    private final AppConfig appConfig = new AppConfig();

    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
        ImageLoader2.setLoader(new component.ImageLoader2());
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    /** The splash config of this app, with its permission tips. */
    public SplashConfig getStatConfig() {
        return new SplashConfig();
    }

    /** Whether the crash-report initialiser runs at process start. */
    public boolean isCrashReportEnabled() {
        return false;
    }

    /** One-time setup, done from onCreate of the main process. */
    public class AppConfig {
        private boolean initialized;

        public boolean isInitialized() {
            return initialized;
        }

        public void initialize() {
            if (initialized) {
                return;
            }
            initialized = true;
            SplashManager.getInstance().initWithConfig(CoreApplication.this, getStatConfig());
        }
    }
}
