package com.baidu.navisdk.pronavi.smallscreen.flipdevice;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.baidu.navisdk.pronavi.base.RGDefaultBaseUiFrame;
import com.baidu.navisdk.pronavi.smallscreen.uiframe.SmallScreenUiParams;

/**
 * Stand-in for Baidu navigation SDK's RGSmallScreenCarUiFrame: the car guidance UI frame on a folding phone's
 * outer screen, made with the bundle it was shown with.
 */
public class RGSmallScreenCarUiFrame extends RGDefaultBaseUiFrame {

    private final Bundle bundle;

    public RGSmallScreenCarUiFrame(SmallScreenUiParams params, FrameLayout parentView, Bundle bundle) {
        super("RGSmallScreenCarUiFrame", params, parentView);
        this.bundle = bundle;
    }

    public void initSmallScreenUi() {
        initUi();
    }
}
