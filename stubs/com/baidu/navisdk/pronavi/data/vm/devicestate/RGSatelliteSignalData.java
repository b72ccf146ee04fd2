package com.baidu.navisdk.pronavi.data.vm.devicestate;

/**
 * Stand-in for Baidu navigation SDK's RGSatelliteSignalData: the satellite signal panel: shown or not, its icon, text and text colour.
 */
public class RGSatelliteSignalData {

    private final boolean show;
    private final int iconRes;
    private final String text;
    private final int textColor;

    public RGSatelliteSignalData(boolean show, int iconRes, String text, int textColor) {
        this.show = show;
        this.iconRes = iconRes;
        this.text = text;
        this.textColor = textColor;
    }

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

    @Override
    public String toString() {
        return "RGSatelliteSignalData(show=" + show + ", iconRes=" + iconRes + ", text=" + text + ", textColor=" + textColor + ")";
    }
}
