package com.common.web.activity;

import com.welvanix.iwi.iyelijab.pafexabeg3;

/**
 * The splash base under the name BrowserActivity uses: privacy agreement (request code 70), SDK init,
 * splash ad, then the target page, all done by {@link pafexabeg3}.
 */
public abstract class BaseBrowserActivity extends pafexabeg3 {
}
