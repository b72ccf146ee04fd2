package com.baidu.navisdk.adapter;

/**
 * Stand-in for Baidu car-navigation SDK's route-result settings manager.
 */
public interface IBNRouteResultSettingManager {

    void setRouteMargin(int left, int top, int right, int bottom);
}
