package com.baidu.mapapi.search.route;

/**
 * Stand-in for Baidu Map SDK's BikingRoutePlanOption: the start and end of a biking route plan.
 */
public class BikingRoutePlanOption {

    PlanNode from;
    PlanNode to;

    int ridingType;

    /** 0 for a bicycle, 1 for an electric bike. */
    public BikingRoutePlanOption ridingType(int ridingType) {
        this.ridingType = ridingType;
        return this;
    }

    public BikingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public BikingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
