// Stand-in for Alibaba Cloud HTTPDNS NotUseHttpDnsFilter: tells which hosts skip HTTPDNS.
package com.alibaba.sdk.android.httpdns;

public interface NotUseHttpDnsFilter {
    boolean notUseHttpDns(String host);
}
