package app.bridge;

/** What a web page's script bridge object is (app.ui8.JsBridge); its @JavascriptInterface methods are its own. */
public interface JsBridgeApi {
}
