/*
 * Extends the base bucket configuration with one extra item: the inherited items are added first,
 * then a single item placed at the END location is appended after them.
 */
package com.baidu.navisdk.pronavi.newenergy.ui.bucket.config;

import com.baidu.navisdk.pronavi.ui.base.PageHost;
import com.baidu.navisdk.pronavi.ui.bucket.config.BucketConfig;
import com.baidu.navisdk.pronavi.ui.bucket.config.BucketItem;
import com.baidu.navisdk.ui.widget.bucket.BNViewPriorityBucket;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class NewEnergyBucketConfig extends BucketConfig {
    public NewEnergyBucketConfig(@NotNull PageHost pageHost) {
        super(pageHost);
    }

    @Override
    public void addItems(@NotNull ArrayList<BucketItem> bucketItems) {
        super.addItems(bucketItems);
        BucketItem bucketItem = new BucketItem(47, 12, 6, 2, BNViewPriorityBucket.ItemLocation.END, 0);

        // Option 19 and related ids 46 and 50 are set on the same item through chained calls
        // before it is added.
        bucketItems.add(bucketItem.setOption(19).addRelatedIds(46, 50));
    }
}
