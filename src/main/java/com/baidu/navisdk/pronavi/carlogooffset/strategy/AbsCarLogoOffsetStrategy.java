/*
 * Base strategy naming itself by the runtime class's simple name, so subclasses need not override
 * getStrategyName.
 */
package com.baidu.navisdk.pronavi.carlogooffset.strategy;

import com.baidu.navisdk.pronavi.carlogooffset.i.CarLogoOffsetStrategy;

public abstract class AbsCarLogoOffsetStrategy implements CarLogoOffsetStrategy {

    @Override
    public String getStrategyName() {
        return this.getClass().getSimpleName();
    }

}
