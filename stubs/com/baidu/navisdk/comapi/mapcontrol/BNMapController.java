package com.baidu.navisdk.comapi.mapcontrol;

import com.baidu.navisdk.util.common.ScreenUtil;

/**
 * Stand-in for Baidu navigation SDK's BNMapController: the navigation map's zoom. The map is not drawn here; it
 * keeps its zoom level and derives the ground resolution from it (web-mercator metres per pixel at the equator).
 */
public final class BNMapController {

    private static final BNMapController INSTANCE = new BNMapController();

    private int zoomLevel = 18;

    private BNMapController() {
    }

    public static BNMapController getInstance() {
        return INSTANCE;
    }

    public int getScreenWidth() {
        return ScreenUtil.getInstance().getWidthPixels();
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public double getZoomUnitsInMeter() {
        return 156543.03392 / Math.pow(2, zoomLevel);
    }
}
