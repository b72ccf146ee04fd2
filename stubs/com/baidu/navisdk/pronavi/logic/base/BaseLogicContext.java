package com.baidu.navisdk.pronavi.logic.base;

import com.baidu.navisdk.logicframe.LogicFrame;
import com.baidu.navisdk.pronavi.logic.LogicParams;

/**
 * Stand-in for Baidu navigation SDK's BaseLogicContext: the logic context of a guidance page, made from its
 * LogicParams.
 */
public class BaseLogicContext extends LogicFrame {

    private final LogicParams params;

    public BaseLogicContext(LogicParams params) {
        this.params = params;
    }
}
