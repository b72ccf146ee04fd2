package com.baidu.navisdk.pronavi.car.logic;

import com.baidu.navisdk.pronavi.base.logic.RGBaseLogicFrame;
import com.baidu.navisdk.pronavi.logic.LogicParams;

/**
 * Stand-in for Baidu navigation SDK's RGCarLogicFrame: the logic frame of car guidance.
 */
public class RGCarLogicFrame extends RGBaseLogicFrame {

    public RGCarLogicFrame(LogicParams params) {
        super(params);
    }
}
