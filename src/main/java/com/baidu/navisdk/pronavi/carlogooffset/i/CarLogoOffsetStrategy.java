package com.baidu.navisdk.pronavi.carlogooffset.i;

import android.os.Bundle;

import kotlin.Pair;

import com.baidu.navisdk.pronavi.ui.base.PageHost;

/**
 * Callers must accept a null Pair, because RGDefaultOffsetStrategy returns null in portrait map
 * mode 2 when no custom offset is set.
 */
public interface CarLogoOffsetStrategy {

    /**
     * 获取camera转向偏移的坐标
     *
     * @param orientation 屏幕方向,
     * @param mapMode 地图模式
     * @param uiContext  上下文
     * @param bundle     数据bundle
     * @return 返回一个Pair，first是x轴偏移，second是Y轴偏移
     */
    Pair<Integer, Integer> getOffsetXY(int orientation, int mapMode, PageHost uiContext, Bundle bundle);

    /**
     * 获取策略名称
     */
    String getStrategyName();
}
