package com.baidu.navisdk.pronavi.truck.logic;

import com.baidu.navisdk.pronavi.base.logic.RGBaseLogicFrame;
import com.baidu.navisdk.pronavi.logic.LogicParams;

/**
 * Stand-in for Baidu navigation SDK's RGTruckLogicFrame: the logic frame of truck guidance.
 */
public class RGTruckLogicFrame extends RGBaseLogicFrame {

    public RGTruckLogicFrame(LogicParams params) {
        super(params);
    }
}
