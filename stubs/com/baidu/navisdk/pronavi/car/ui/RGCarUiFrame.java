package com.baidu.navisdk.pronavi.car.ui;

import android.widget.FrameLayout;

import com.baidu.navisdk.pronavi.car.CarUiParams;
import com.baidu.navisdk.pronavi.base.RGDefaultBaseUiFrame;

/**
 * Stand-in for Baidu navigation SDK's RGCarUiFrame: the UI frame of car guidance.
 */
public class RGCarUiFrame extends RGDefaultBaseUiFrame {

    public RGCarUiFrame(CarUiParams params, FrameLayout parentView) {
        super("RGCarUiFrame", params, parentView);
    }
}
