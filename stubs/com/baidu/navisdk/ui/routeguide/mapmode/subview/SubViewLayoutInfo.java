package com.baidu.navisdk.ui.routeguide.mapmode.subview;

/**
 * Stand-in for Baidu navigation SDK's SubViewLayoutInfo: layout of the guidance sub-views; the stand-in page lays
 * none out, so the height is 0.
 */
public final class SubViewLayoutInfo {

    private static final SubViewLayoutInfo INSTANCE = new SubViewLayoutInfo();

    private int height;

    private SubViewLayoutInfo() {
    }

    public static SubViewLayoutInfo getInstance() {
        return INSTANCE;
    }

    public int getHeight() {
        return height;
    }
}
