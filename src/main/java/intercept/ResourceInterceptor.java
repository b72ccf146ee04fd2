package intercept;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * Serves a web page's requests through the app's own HTTP client where it chooses to (web.WebResourceInterceptor),
 * and rewrites addresses it redirects; the web pages ask it for each request and each address they open.
 */
public interface ResourceInterceptor {

    /** The response for an X5 web view's request, or null to let the web view load it. */
    com.tencent.smtt.export.external.interfaces.WebResourceResponse shouldInterceptRequest2(
            com.tencent.smtt.sdk.WebView view, com.tencent.smtt.export.external.interfaces.WebResourceRequest request);

    /** The response for a web view's request, or null to let the web view load it. */
    WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request);

    /** The address to open in place of the given one (the same address when it is not redirected). */
    String resolveRedirect(String url);

    /** Same as resolveRedirect. */
    default String resolve(String url) {
        return resolveRedirect(url);
    }

    /** Same as resolveRedirect. */
    default String resolvePayload(String url) {
        return resolveRedirect(url);
    }

    /** Same as resolveRedirect. */
    default String transformUrl(String url) {
        return resolveRedirect(url);
    }
}
