package com.baidu.navisdk.pronavi.motor.logic;

import com.baidu.navisdk.pronavi.base.logic.RGBaseLogicFrame;
import com.baidu.navisdk.pronavi.logic.LogicParams;

/**
 * Stand-in for Baidu navigation SDK's RGMotorLogicFrame: the logic frame of motorbike guidance.
 */
public class RGMotorLogicFrame extends RGBaseLogicFrame {

    public RGMotorLogicFrame(LogicParams params) {
        super(params);
    }
}
