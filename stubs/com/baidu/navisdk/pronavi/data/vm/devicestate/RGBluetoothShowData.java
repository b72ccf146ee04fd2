package com.baidu.navisdk.pronavi.data.vm.devicestate;

/**
 * Stand-in for Baidu navigation SDK's RGBluetoothShowData: the indoor-parking bluetooth state: shown or not, icon (URL or resource), text and text colour.
 */
public class RGBluetoothShowData {

    private boolean show;
    private String iconUrl;
    private int iconRes;
    private String text;
    private int textColor;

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
}
