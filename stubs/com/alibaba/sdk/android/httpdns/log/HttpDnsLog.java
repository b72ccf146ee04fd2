// Stand-in for Alibaba Cloud HTTPDNS HttpDnsLog: the SDK's log switch; the stand-in logs nothing.
package com.alibaba.sdk.android.httpdns.log;

public class HttpDnsLog {
    public static void enable(boolean enable) {
    }
}
