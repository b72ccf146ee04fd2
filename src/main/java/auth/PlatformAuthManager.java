package auth;

import android.app.Activity;

import com.zalsaria.keqived.himir.AppConfig;

import app.transit2.LocationBridgeCallbacks;

/**
 * Platform account authorisation that the web page asks for (JsAdBridge.bindAuthPlatform). Sign-in
 * through an outside platform is not available here: every request answers "not authorised".
 */
public class PlatformAuthManager {

    private static final PlatformAuthManager INSTANCE = new PlatformAuthManager();

    private String platformAppId;

    public static PlatformAuthManager getInstance() {
        return INSTANCE;
    }

    /** Takes the platform (WeChat) app id from the app's server config. */
    public void process(AppConfig config) {
        platformAppId = config == null ? null : config.getWeChatAppID();
    }

    public void requestAuth(Activity activity, String appId, int type,
                            LocationBridgeCallbacks.LocationResultCallback callback) {
        if (callback != null) {
            callback.onCallback(false, appId == null && platformAppId == null ? "no app id" : "not available");
        }
    }
}
