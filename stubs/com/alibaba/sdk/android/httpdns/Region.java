// Stand-in for Alibaba Cloud HTTPDNS Region: the service region of the resolver.
package com.alibaba.sdk.android.httpdns;

public enum Region {
    DEFAULT
}
