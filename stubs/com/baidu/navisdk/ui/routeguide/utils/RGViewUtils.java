package com.baidu.navisdk.ui.routeguide.utils;

import android.content.res.Resources;

import com.baidu.navisdk.util.jar.JarUtils;

/**
 * Stand-in for Baidu navigation SDK's RGViewUtils: sizes of the guidance page's panels.
 */
public final class RGViewUtils {

    private RGViewUtils() {
    }

    /** Height of the bottom panel; the stand-in page has none. */
    public static int getBottomPanelHeight(boolean portrait) {
        return 0;
    }

    /** Top margin of the guidance panels: the status bar height. */
    public static int getTopMargin() {
        Resources res = JarUtils.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id != 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
