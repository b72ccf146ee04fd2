package com.baidu.navisdk.pronavi.data.vm.devicestate;

/**
 * Stand-in for Baidu navigation SDK's RGCurAreaStateData: the label of the area the car is in (shown when supported).
 */
public class RGCurAreaStateData {

    private final boolean support;
    private final boolean show;
    private final int iconRes;

    public RGCurAreaStateData(boolean support, boolean show, int iconRes) {
        this.support = support;
        this.show = show;
        this.iconRes = iconRes;
    }

    public boolean isSupport() {
        return support;
    }

    public boolean isShow() {
        return show;
    }

    public int getIconRes() {
        return iconRes;
    }

    @Override
    public String toString() {
        return "RGCurAreaStateData(support=" + support + ", show=" + show + ", iconRes=" + iconRes + ")";
    }
}
