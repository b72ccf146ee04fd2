package app.config3;

import android.content.Context;

import com.zalsaria.keqived.himir.AppConfig;

import ad.config.ConfigListener;
import app.bridge.ServiceLocator;

/** App configuration access: the time used to stamp requests, and the master config. */
public class ConfigManager {

    /**
     * Hands the master config the app holds (ServiceLocator's) to the listener, when there is one.
     * The config server's address is a hidden string, so nothing newer can be fetched.
     */
    public static void fetchConfig(Context context, ConfigListener listener) {
        AppConfig config = ServiceLocator.getPrimaryService().getConfig();
        if (config != null && listener != null) {
            listener.onConfig(config);
        }
    }

    /**
     * Current time in milliseconds for request stamps. The app keeps no server clock offset,
     * so this is the device clock.
     */
    public static long getServerTimeMillis() {
        return System.currentTimeMillis();
    }
}
