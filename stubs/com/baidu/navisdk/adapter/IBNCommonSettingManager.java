package com.baidu.navisdk.adapter;

/**
 * Stand-in for Baidu car-navigation SDK's common-settings manager.
 */
public interface IBNCommonSettingManager {

    void setMultiRouteEnable(boolean enable);
}
