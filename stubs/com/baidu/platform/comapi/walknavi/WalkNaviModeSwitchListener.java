package com.baidu.platform.comapi.walknavi;

/**
 * Stand-in for Baidu walk-navigation SDK's WalkNaviModeSwitchListener, handed through when the walk page switches
 * mode; the code only passes it on.
 */
public interface WalkNaviModeSwitchListener {
}
