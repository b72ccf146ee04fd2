package com.baidu.navisdk.ui.widget.bucket;

/**
 * Stand-in for Baidu navigation SDK's BNViewPriorityBucket (a row of views placed by priority); only its item
 * locations are used.
 */
public final class BNViewPriorityBucket {

    private BNViewPriorityBucket() {
    }

    /** Where an item sits in the bucket. */
    public enum ItemLocation {
        END
    }
}
