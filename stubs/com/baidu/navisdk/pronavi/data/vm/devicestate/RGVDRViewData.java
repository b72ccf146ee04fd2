package com.baidu.navisdk.pronavi.data.vm.devicestate;

/**
 * Stand-in for Baidu navigation SDK's RGVDRViewData: the dead-reckoning (VDR) location panel: shown or not, its text and icon (URL or resource).
 */
public class RGVDRViewData {

    private final boolean show;
    private final String text;
    private final String iconUrl;
    private final int iconRes;

    public RGVDRViewData(boolean show, String text, String iconUrl, int iconRes) {
        this.show = show;
        this.text = text;
        this.iconUrl = iconUrl;
        this.iconRes = iconRes;
    }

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

    @Override
    public String toString() {
        return "RGVDRViewData(show=" + show + ", text=" + text + ", iconUrl=" + iconUrl + ", iconRes=" + iconRes + ")";
    }
}
