package com.baidu.navisdk.adapter.struct;

/**
 * Stand-in for Baidu car-navigation SDK's BNRouteDetail: one step of a planned car route.
 */
public class BNRouteDetail {

    private final String description;

    public BNRouteDetail(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
