/*
 * Holds a shared RequestApi client and one UrlPolicy instance. Its isAllowed check rejects empty
 * URLs and URLs that start with RemoteConfig's header value, then checks the parsed host against a
 * list of substrings.
 */
package app.http;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import app.common2.RequestApi;

import ad.report.RemoteConfig;

import app.net2.ApiClient;

public class UrlPolicy {
    private static final RequestApi client = new ApiClient();

    public static RequestApi getClient() {
        return client;
    }

    private static final UrlPolicy instance = new UrlPolicy();

    public static UrlPolicy getInstance() {
        return instance;
    }

    /**
     * A URL that cannot be parsed skips the host check and is allowed; for example, text with no
     * scheme returns true unless it starts with the header value.
     */
    public boolean isAllowed(String url) {
        if (TextUtils.isEmpty(url))
            return false;

        if (url.startsWith(RemoteConfig.getHeaderValue())) {
            return false;
        }
        List<String> mustConditions = Arrays.asList(new String[]{});
        String host;
        try {
            URL u = new URL(url);
            host = u.getHost();
            for (int i = 0; i < mustConditions.size(); i++) {
                String condition = mustConditions.get(i);
                if (host.contains(condition)) return false;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return true;
    }
}
