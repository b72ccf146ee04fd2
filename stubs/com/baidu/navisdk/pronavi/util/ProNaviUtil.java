package com.baidu.navisdk.pronavi.util;

import com.baidu.navisdk.util.common.ScreenUtil;

/**
 * Stand-in for Baidu navigation SDK's ProNaviUtil: screen sizes of the guidance page (from the display) and its
 * switches (no in-car mode, the new logic switch off).
 */
public final class ProNaviUtil {

    public static final ProNaviUtil INSTANCE = new ProNaviUtil();

    private ProNaviUtil() {
    }

    public static boolean isIcarMode() {
        return false;
    }

    public boolean isLogicSwitchOn() {
        return false;
    }

    /** Screen height in portrait: the longer side. */
    public int getPortraitScreenHeight() {
        ScreenUtil s = ScreenUtil.getInstance();
        return Math.max(s.getWidthPixels(), s.getHeightPixels());
    }

    /** Screen height in landscape: the shorter side. */
    public int getLandScreenHeight() {
        ScreenUtil s = ScreenUtil.getInstance();
        return Math.min(s.getWidthPixels(), s.getHeightPixels());
    }

    /** Height of the landscape side panel: the whole landscape height. */
    public int getLandPanelHeight() {
        return getLandScreenHeight();
    }
}
