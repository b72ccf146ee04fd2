package com.baidu.navisdk.pronavi.motor.ui;

import android.widget.FrameLayout;

import com.baidu.navisdk.pronavi.motor.MotorUiParams;
import com.baidu.navisdk.pronavi.base.RGDefaultBaseUiFrame;

/**
 * Stand-in for Baidu navigation SDK's RGMotorUiFrame: the UI frame of motorbike guidance.
 */
public class RGMotorUiFrame extends RGDefaultBaseUiFrame {

    public RGMotorUiFrame(MotorUiParams params, FrameLayout parentView) {
        super("RGMotorUiFrame", params, parentView);
    }
}
