package com.baidu.navisdk.pronavi.data.vm.devicestate;

/**
 * Stand-in for Baidu navigation SDK's RGVolumeIconData: the volume icon: shown or not, and its resource.
 */
public class RGVolumeIconData {

    private final boolean show;
    private final int iconRes;

    public RGVolumeIconData(boolean show, int iconRes) {
        this.show = show;
        this.iconRes = iconRes;
    }

    public boolean isShow() {
        return show;
    }

    public int getIconRes() {
        return iconRes;
    }

    @Override
    public String toString() {
        return "RGVolumeIconData(show=" + show + ", iconRes=" + iconRes + ")";
    }
}
