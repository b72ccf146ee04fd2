package com.baidu.mapapi.walknavi.adapter;

import com.baidu.platform.comapi.walknavi.WalkNaviModeSwitchListener;

/**
 * Stand-in for Baidu walk-navigation SDK's IWNaviStatusListener: mode-switch requests and exit of guidance.
 */
public interface IWNaviStatusListener {

    void onWalkNaviModeChange(int mode, WalkNaviModeSwitchListener listener);

    void onNaviExit();
}
