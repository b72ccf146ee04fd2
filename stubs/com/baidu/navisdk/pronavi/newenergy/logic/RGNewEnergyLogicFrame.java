package com.baidu.navisdk.pronavi.newenergy.logic;

import com.baidu.navisdk.pronavi.base.logic.RGBaseLogicFrame;
import com.baidu.navisdk.pronavi.logic.LogicParams;

/**
 * Stand-in for Baidu navigation SDK's RGNewEnergyLogicFrame: the logic frame of new-energy car guidance.
 */
public class RGNewEnergyLogicFrame extends RGBaseLogicFrame {

    public RGNewEnergyLogicFrame(LogicParams params) {
        super(params);
    }
}
