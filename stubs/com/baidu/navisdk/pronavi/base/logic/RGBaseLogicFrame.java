package com.baidu.navisdk.pronavi.base.logic;

import com.baidu.navisdk.pronavi.logic.LogicParams;
import com.baidu.navisdk.pronavi.logic.base.BaseLogicContext;

/**
 * Stand-in for Baidu navigation SDK's RGBaseLogicFrame: base of the guidance logic frames (car, truck, motorbike,
 * new energy). The stand-in engine has no guidance logic to run.
 */
public class RGBaseLogicFrame extends BaseLogicContext {

    public RGBaseLogicFrame(LogicParams params) {
        super(params);
    }
}
