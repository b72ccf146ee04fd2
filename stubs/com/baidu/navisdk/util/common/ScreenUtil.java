package com.baidu.navisdk.util.common;

import android.util.DisplayMetrics;

import com.baidu.navisdk.util.jar.JarUtils;

/**
 * Stand-in for Baidu navigation SDK's ScreenUtil: screen size in pixels, read from the display metrics.
 */
public final class ScreenUtil {

    private static final ScreenUtil INSTANCE = new ScreenUtil();

    private ScreenUtil() {
    }

    public static ScreenUtil getInstance() {
        return INSTANCE;
    }

    public int getWidthPixels() {
        DisplayMetrics dm = JarUtils.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public int getHeightPixels() {
        DisplayMetrics dm = JarUtils.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
