package com.baidu.navisdk.ui.util;

/**
 * Stand-in for Baidu navigation SDK's TipTool: keeps whether the navigation page is in the foreground, which
 * decides whether tips may show.
 */
public final class TipTool {

    private static volatile boolean foreground;

    private TipTool() {
    }

    public static void setIsForeground(boolean isForeground) {
        foreground = isForeground;
    }
}
