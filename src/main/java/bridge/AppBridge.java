package bridge;

import app.ads2.AdSdkManager;

/**
 * An object whose public methods a web page may call by name (WebBrowserActivity's bridge actions,
 * invoked through app.ads3.JsBridgeInvoker).
 */
public interface AppBridge {

    /** The signed-in member's id ("" when nobody is signed in), which DigitStripView draws as digits. */
    static String getModelId() {
        return AdSdkManager.getInstance().getUid();
    }
}
