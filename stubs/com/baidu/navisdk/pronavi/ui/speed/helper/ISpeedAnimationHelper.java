package com.baidu.navisdk.pronavi.ui.speed.helper;

/**
 * Stand-in for Baidu navigation SDK's ISpeedAnimationHelper: starts and ends the over-speed animation.
 */
public interface ISpeedAnimationHelper {

    void startAnimation();

    void endAnimation();
}
