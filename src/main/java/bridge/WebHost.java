package bridge;

import android.app.Activity;

/**
 * The page that hosts a web view for the JS bridge: it runs scripts in the page, reloads it, applies a new
 * page config and handles the ad actions the page asks for.
 */
public interface WebHost {

    /** Sets the web view's secure-context flag and user agent. */
    void setWebState(boolean secureContext, String userAgent);

    /** Calls the page's function key with value. */
    void evaluateJs(String key, String value);

    /** Calls the page's callback jsCode with the result code. */
    void callJsFunction(String jsCode, int code);

    /** The page's bridge is ready. */
    void onWebReady();

    void reloadWeb();

    /** Applies a page config (toolbar, status bar, buttons) given as JSON. */
    void updatePageConfig(String configJson);

    /** Turns the bridge on again after the page state changed. */
    void onWebStateChanged();

    /** An ad action of the page: type 1 an app ad (AppInfo JSON), 2 an item ad (AdItemInfo JSON). */
    void handleAdAction(int type, String data);

    Activity getHostActivity();
}
