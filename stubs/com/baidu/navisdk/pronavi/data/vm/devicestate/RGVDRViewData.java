package com.baidu.navisdk.pronavi.data.vm.devicestate;

/**
 * Stand-in for Baidu navigation SDK's RGVDRViewData: the dead-reckoning (VDR) location panel: shown or not, its text and icon (URL or resource).
 */
public class RGVDRViewData {

    private boolean show;
    private String text;
    private String iconUrl;
    private int iconRes;

    public boolean isShow() {
        return show;
    }

    public String getText() {
        return text;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getIconRes() {
        return iconRes;
    }
}
