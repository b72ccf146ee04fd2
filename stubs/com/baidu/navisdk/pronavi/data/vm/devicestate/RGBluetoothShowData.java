package com.baidu.navisdk.pronavi.data.vm.devicestate;

/**
 * Stand-in for Baidu navigation SDK's RGBluetoothShowData: the indoor-parking bluetooth state: shown or not, icon (URL or resource), text and text colour.
 */
public class RGBluetoothShowData {

    private final boolean show;
    private final String iconUrl;
    private final int iconRes;
    private final String text;
    private final int textColor;

    public RGBluetoothShowData(boolean show, String iconUrl, int iconRes, String text, int textColor) {
        this.show = show;
        this.iconUrl = iconUrl;
        this.iconRes = iconRes;
        this.text = text;
        this.textColor = textColor;
    }

    public boolean isShow() {
        return show;
    }

    public String getIconUrl() {
        return iconUrl;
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
        return "RGBluetoothShowData(show=" + show + ", iconUrl=" + iconUrl + ", iconRes=" + iconRes + ", text=" + text + ", textColor=" + textColor + ")";
    }
}
