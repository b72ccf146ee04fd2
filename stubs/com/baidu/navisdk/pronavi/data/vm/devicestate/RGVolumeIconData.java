package com.baidu.navisdk.pronavi.data.vm.devicestate;

/**
 * Stand-in for Baidu navigation SDK's RGVolumeIconData: the volume icon: shown or not, and its resource.
 */
public class RGVolumeIconData {

    private boolean show;
    private int iconRes;

    public boolean isShow() {
        return show;
    }

    public int getIconRes() {
        return iconRes;
    }
}
