package com.baidu.navisdk.adapter;

import android.os.Bundle;
import android.os.Handler;

import com.baidu.navisdk.adapter.struct.BNRouteDetail;
import com.baidu.navisdk.adapter.struct.BNRoutePlanInfos;

import java.util.List;

/**
 * Stand-in for Baidu car-navigation SDK's route-plan manager: plans a car route through the given nodes and keeps
 * the last result.
 */
public interface IBNRoutePlanManager {

    /**
     * Plans a route through the nodes; the handler gets message 1000 when planning starts, then 1002 on success
     * or 1003 on failure, on the main looper.
     */
    void routePlan(List<BNRoutePlanNode> nodes, int preference, Bundle extras, Handler handler);

    /** The last successful plan, or null. */
    BNRoutePlanInfos getRoutePlanInfo();

    void selectRoute(int index, IRouteSelectedListener listener);

    void setRouteLinkDataListener(IRouteLinkDataListener listener);

    /** Told when a route has been selected. */
    interface IRouteSelectedListener {

        void onRouteSelected();
    }

    /** Given the legs of the first route after each successful plan. */
    interface IRouteLinkDataListener {

        void onRouteLinkData(List<BNRouteDetail> links);
    }
}
