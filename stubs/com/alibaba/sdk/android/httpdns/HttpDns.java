// Stand-in for Alibaba Cloud HTTPDNS HttpDns: the HTTPDNS servers can't be had here, so the service
// resolves nothing: every lookup answers a result with no addresses, and callers fall back to system DNS.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

public class HttpDns {
    private static final String[] NONE = new String[0];

    public static void init(String accountId, InitConfig config) {
    }

    public static HttpDnsService getService(Context context, String accountId, String secretKey) {
        return new HttpDnsService() {
            @Override
            public void setAuthCurrentTime(long time) {
            }

            @Override
            public HTTPDNSResult getHttpDnsResultForHostSync(String host, RequestIpType type) {
                return new HTTPDNSResult(NONE, NONE);
            }
        };
    }
}
