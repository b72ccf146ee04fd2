package action;

import android.webkit.JavascriptInterface;

import bridge.AppBridge;

/** The browser's default bridge action: what every page may ask for by name (the signed-in member's id). */
public class DefaultBridgeAction implements AppBridge {

    @JavascriptInterface
    public String getModelId() {
        return AppBridge.getModelId();
    }
}
