package app.location2;

/**
 * What the app's web views (com.app.common.CustomWebView, RefreshWebView) offer for loading a page:
 * now, or posted to run after the view's pending work. Each web view implements one of the two
 * "now" names; the other hands on to it.
 */
public interface AppBridge {

    /** Loads the url once the view's pending work has run. */
    void postLoadUrl(String url);

    /** Loads the url now. */
    default void loadUrlDirect(String url) {
        loadPage(url);
    }

    /** Same as loadUrlDirect. */
    default void loadPage(String url) {
        loadUrlDirect(url);
    }
}
