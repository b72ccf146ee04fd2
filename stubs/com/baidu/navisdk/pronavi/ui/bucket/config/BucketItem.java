package com.baidu.navisdk.pronavi.ui.bucket.config;

import com.baidu.navisdk.ui.widget.bucket.BNViewPriorityBucket;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu navigation SDK's BucketItem: one view of a priority bucket (its id, priority, group, order,
 * location and option) and the ids of views related to it.
 */
public class BucketItem {

    private final int viewId;
    private final int priority;
    private final int group;
    private final int order;
    private final BNViewPriorityBucket.ItemLocation location;
    private int option;
    private final List<Integer> relatedIds = new ArrayList<>();

    public BucketItem(int viewId, int priority, int group, int order, BNViewPriorityBucket.ItemLocation location, int option) {
        this.viewId = viewId;
        this.priority = priority;
        this.group = group;
        this.order = order;
        this.location = location;
        this.option = option;
    }

    public BucketItem setOption(int option) {
        this.option = option;
        return this;
    }

    public BucketItem addRelatedIds(int... ids) {
        for (int id : ids) {
            relatedIds.add(id);
        }
        return this;
    }

    @Override
    public String toString() {
        return "BucketItem(viewId=" + viewId + ", priority=" + priority + ", group=" + group + ", order=" + order
                + ", location=" + location + ", option=" + option + ", relatedIds=" + relatedIds + ")";
    }
}
