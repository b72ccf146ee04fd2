package com.baidu.mapapi.search.route;

/**
 * Stand-in for Baidu Map SDK's MassTransitRoutePlanOption: start, end and in-city tactics of a transit plan.
 */
public class MassTransitRoutePlanOption {

    /** How in-city transit plans are ranked (or, for ETRANS_NO_SUBWAY, which lines they may use). */
    public enum TacticsIncity {
        ETRANS_LEAST_TIME,
        ETRANS_LEAST_TRANSFER,
        ETRANS_LEAST_WALK,
        ETRANS_NO_SUBWAY
    }

    PlanNode from;
    PlanNode to;
    TacticsIncity tacticsIncity = TacticsIncity.ETRANS_LEAST_TIME;

    public MassTransitRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public MassTransitRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }

    public MassTransitRoutePlanOption tacticsIncity(TacticsIncity tacticsIncity) {
        this.tacticsIncity = tacticsIncity;
        return this;
    }
}
