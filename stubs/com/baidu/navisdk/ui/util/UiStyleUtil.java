package com.baidu.navisdk.ui.util;

import com.baidu.navisdk.util.jar.JarUtils;

/**
 * Stand-in for Baidu navigation SDK's UiStyleUtil: colours of the SDK's day/night styles. The stand-in has one
 * style, so both give the colour resource as it is.
 */
public final class UiStyleUtil {

    private UiStyleUtil() {
    }

    public static int getColor(int colorRes) {
        return JarUtils.getResources().getColor(colorRes, null);
    }

    public static int getColorForMode(int colorRes, boolean dayMode) {
        return JarUtils.getResources().getColor(colorRes, null);
    }
}
