/*
 * Supplies the CarLogoOffsetStrategy a caller should use.
 */
package com.baidu.navisdk.pronavi.carlogooffset.i;

public interface CarLogoOffsetStrategyProvider {

    /**
     * 提供具体的司机图标偏移策略
     */
    CarLogoOffsetStrategy getStrategy();

}
