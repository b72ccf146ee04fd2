package urls;

import android.text.TextUtils;

import app.map3.StringResolver;

/** Builds the full address of a web tab: a relative path is put under the backend's base address. */
public class UrlHelper {

    public static String buildUrl(String url) {
        if (TextUtils.isEmpty(url) || url.contains("://")) {
            return url;
        }
        String base = StringResolver.getBaseUrl();
        if (TextUtils.isEmpty(base)) {
            return url;
        }
        if (base.endsWith("/") && url.startsWith("/")) {
            return base + url.substring(1);
        }
        if (!base.endsWith("/") && !url.startsWith("/")) {
            return base + "/" + url;
        }
        return base + url;
    }
}
