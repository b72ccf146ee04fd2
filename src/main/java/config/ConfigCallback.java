package config;

import app.config.RemoteConfigCache;

/** Starts loading the app's remote config once the user has agreed; later readers get it from the cache. */
public final class ConfigCallback {

    private ConfigCallback() {
    }

    public static void init() {
        RemoteConfigCache.getInstance().getConfig(null);
    }
}
