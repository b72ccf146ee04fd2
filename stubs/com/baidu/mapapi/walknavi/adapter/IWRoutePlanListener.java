package com.baidu.mapapi.walknavi.adapter;

import com.baidu.mapapi.walknavi.model.WalkRoutePlanError;

/**
 * Stand-in for Baidu walk-navigation SDK's IWRoutePlanListener: progress of a walk route plan.
 */
public interface IWRoutePlanListener {

    void onRoutePlanStart();

    void onRoutePlanSuccess();

    void onRoutePlanFail(WalkRoutePlanError error);
}
