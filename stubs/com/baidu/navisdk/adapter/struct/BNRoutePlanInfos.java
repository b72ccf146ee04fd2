package com.baidu.navisdk.adapter.struct;

import java.util.ArrayList;

/**
 * Stand-in for Baidu car-navigation SDK's BNRoutePlanInfos: the routes of one car route plan, their steps and
 * traffic-restriction notes.
 */
public class BNRoutePlanInfos {

    private final ArrayList<BNRoutePlanItem> routeTabInfos;
    private final ArrayList<ArrayList<BNRouteDetail>> routeDetailLists;
    private final ArrayList<String> limitInfo;

    public BNRoutePlanInfos(ArrayList<BNRoutePlanItem> routeTabInfos, ArrayList<ArrayList<BNRouteDetail>> routeDetailLists,
            ArrayList<String> limitInfo) {
        this.routeTabInfos = routeTabInfos;
        this.routeDetailLists = routeDetailLists;
        this.limitInfo = limitInfo;
    }

    public ArrayList<BNRoutePlanItem> getRouteTabInfos() {
        return routeTabInfos;
    }

    public ArrayList<ArrayList<BNRouteDetail>> getRouteDetailLists() {
        return routeDetailLists;
    }

    public ArrayList<String> getLimitInfo() {
        return limitInfo;
    }
}
