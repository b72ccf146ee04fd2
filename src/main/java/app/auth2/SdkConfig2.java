/*
 * Supplies an AppConfig whose config string is the token cached by AdUtils, with the enabled and
 * debug flags always false.
 */
package app.auth2;

import ad.jsbridge.AdUtils;
import app.config2.AppConfig;

public class SdkConfig2 implements AppConfig {
    @Override
    public String getConfig() {
        String username = AdUtils.getCachedToken();
        return username;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isDebug() {
        return false;
    }
}
