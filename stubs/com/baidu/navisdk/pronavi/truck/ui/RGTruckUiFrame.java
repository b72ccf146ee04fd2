package com.baidu.navisdk.pronavi.truck.ui;

import android.widget.FrameLayout;

import com.baidu.navisdk.pronavi.truck.TruckUiParams;
import com.baidu.navisdk.pronavi.base.RGDefaultBaseUiFrame;

/**
 * Stand-in for Baidu navigation SDK's RGTruckUiFrame: the UI frame of truck guidance.
 */
public class RGTruckUiFrame extends RGDefaultBaseUiFrame {

    public RGTruckUiFrame(TruckUiParams params, FrameLayout parentView) {
        super("RGTruckUiFrame", params, parentView);
    }
}
