package com.baidu.navisdk.pronavi.newenergy.ui;

import android.widget.FrameLayout;

import com.baidu.navisdk.pronavi.newenergy.NewEnergyUiParams;
import com.baidu.navisdk.pronavi.base.RGDefaultBaseUiFrame;

/**
 * Stand-in for Baidu navigation SDK's RGNewEnergyUiFrame: the UI frame of new-energy car guidance.
 */
public class RGNewEnergyUiFrame extends RGDefaultBaseUiFrame {

    public RGNewEnergyUiFrame(NewEnergyUiParams params, FrameLayout parentView) {
        super("RGNewEnergyUiFrame", params, parentView);
    }
}
