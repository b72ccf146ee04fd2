package com.baidu.navisdk.pronavi.data.vm.devicestate;

/**
 * Stand-in for Baidu navigation SDK's RGSatelliteSignalData: the satellite signal panel: shown or not, its icon, text and text colour.
 */
public class RGSatelliteSignalData {

    private boolean show;
    private int iconRes;
    private String text;
    private int textColor;

    public boolean isShow() {
        return show;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }
}
