package com.baidu.navisdk.ui.routeguide;

/**
 * Stand-in for Baidu navigation SDK's CarLogoOffsetSettings: the car-logo offset the host app set, in pixels;
 * (0, 0) means none was set, which is all the stand-in holds.
 */
public final class CarLogoOffsetSettings {

    private static final CarLogoOffsetSettings INSTANCE = new CarLogoOffsetSettings();

    private int offsetX;
    private int offsetY;

    private CarLogoOffsetSettings() {
    }

    public static CarLogoOffsetSettings getInstance() {
        return INSTANCE;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }
}
