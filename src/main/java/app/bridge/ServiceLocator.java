package app.bridge;

import com.app.config.AdConfigBean;
import com.zalsaria.keqived.himir.AppConfig;

import app.ads2.AdSdkManager;

/** Gives the service that holds the app's master config (tab lists, master control, WeChat app id). */
public class ServiceLocator {

    /** Holder of the master config. */
    public interface ConfigService {
        /** The master config, or null while the ad config has not been loaded. */
        AppConfig getConfig();
    }

    private static final ConfigService PRIMARY = () -> {
        AdConfigBean.AdConfigModel model = AdSdkManager.getInstance().getAdConfig();
        return model == null ? null : model.getTemplate();
    };

    public static ConfigService getPrimaryService() {
        return PRIMARY;
    }
}
