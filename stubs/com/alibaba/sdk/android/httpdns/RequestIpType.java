// Stand-in for Alibaba Cloud HTTPDNS RequestIpType: which address families to resolve.
package com.alibaba.sdk.android.httpdns;

public enum RequestIpType {
    both
}
