package com.core.splash.base;

import com.welvanix.iwi.iyelijab.pafexabeg3;

/**
 * The splash base under the name the launcher uses: privacy agreement (request code 70), SDK init,
 * splash ad, then the target page, all done by {@link pafexabeg3}.
 */
public abstract class BaseSplashActivity extends pafexabeg3 {
}
