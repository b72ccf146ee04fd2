package com.baidu.navisdk.pronavi.ui.multimap;

import android.content.Context;

/**
 * Stand-in for Baidu navigation SDK's MultiMapStyle: size, margins and background of the second (small) map,
 * in pixels: 120 x 160 dp in portrait, 160 x 120 dp in landscape, 8 dp margins; the background is the portrait
 * or landscape drawable given.
 */
public class MultiMapStyle {

    private final float density;
    private final int portraitBackground;
    private final int landBackground;

    public MultiMapStyle(Context context, int portraitBackground, int landBackground) {
        this.density = context.getResources().getDisplayMetrics().density;
        this.portraitBackground = portraitBackground;
        this.landBackground = landBackground;
    }

    private int dp(int value) {
        return Math.round(value * density);
    }

    public int getSecondMapWidth(boolean portrait) {
        return portrait ? dp(120) : dp(160);
    }

    public int getSecondMapHeight(boolean portrait) {
        return portrait ? dp(160) : dp(120);
    }

    public int getSecondMapBottomMargin() {
        return dp(8);
    }

    public int getSecondMapLeftMargin() {
        return dp(8);
    }

    public int getSecondMapBackground(boolean portrait) {
        return portrait ? portraitBackground : landBackground;
    }
}
