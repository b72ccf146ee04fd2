package com.baidu.mapapi.search.route;

/**
 * Stand-in for Baidu Map SDK's DrivingRoutePlanOption: the start and end of a driving route plan.
 */
public class DrivingRoutePlanOption {

    PlanNode from;
    PlanNode to;

    public DrivingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
