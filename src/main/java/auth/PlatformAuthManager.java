package auth;

import android.app.Activity;

import app.transit2.LocationBridgeCallbacks;

/**
 * Platform account authorisation that the web page asks for (JsAdBridge.bindAuthPlatform). Sign-in
 * through an outside platform is not available here: every request answers "not authorised".
 */
public class PlatformAuthManager {

    private static final PlatformAuthManager INSTANCE = new PlatformAuthManager();

    public static PlatformAuthManager getInstance() {
        return INSTANCE;
    }

    public void requestAuth(Activity activity, String appId, int type,
                            LocationBridgeCallbacks.LocationResultCallback callback) {
        if (callback != null) {
            callback.onCallback(false, "not available");
        }
    }
}
