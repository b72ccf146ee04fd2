// Stand-in for Alibaba Cloud HTTPDNS HttpDnsService: the resolver for one account.
package com.alibaba.sdk.android.httpdns;

public interface HttpDnsService {
    void setAuthCurrentTime(long time);

    HTTPDNSResult getHttpDnsResultForHostSync(String host, RequestIpType type);
}
