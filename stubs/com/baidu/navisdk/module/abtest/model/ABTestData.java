package com.baidu.navisdk.module.abtest.model;

import android.os.Bundle;

import com.baidu.navisdk.module.statistics.abtest.ABTestContext;

/**
 * Stand-in for Baidu navigation SDK's ABTestData: base of one A/B-test statistic (log tag, event id, config).
 */
public abstract class ABTestData {

    protected final ABTestContext mContext;

    public ABTestData(ABTestContext context) {
        this.mContext = context;
    }

    public abstract String getTag();

    public abstract void parseConfig(Bundle configBundle);

    public abstract int getEventId();
}
