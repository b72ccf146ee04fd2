package com.baidu.navisdk.pronavi.data.vm.devicestate;

/**
 * Stand-in for Baidu navigation SDK's RGCurAreaStateData: the label of the area the car is in (shown when supported).
 */
public class RGCurAreaStateData {

    private boolean support;
    private boolean show;
    private int iconRes;

    public boolean isSupport() {
        return support;
    }

    public boolean isShow() {
        return show;
    }

    public int getIconRes() {
        return iconRes;
    }
}
