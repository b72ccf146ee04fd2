package com.baidu.navisdk.pronavi.ui.bucket.config;

import com.baidu.navisdk.pronavi.ui.base.PageHost;

import java.util.ArrayList;

/**
 * Stand-in for Baidu navigation SDK's BucketConfig: the items of a guidance page's priority bucket. The base
 * configuration adds none; subclasses add theirs.
 */
public class BucketConfig {

    private final PageHost pageHost;

    public BucketConfig(PageHost pageHost) {
        this.pageHost = pageHost;
    }

    public void addItems(ArrayList<BucketItem> bucketItems) {
    }
}
