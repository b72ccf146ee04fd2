package com.baidu.navisdk.pronavi.data.vm.devicestate;

/**
 * Stand-in for Baidu navigation SDK's RGServiceSubscribeData: the subscribed service areas panel: shown or not, and how many.
 */
public class RGServiceSubscribeData {

    private final boolean show;
    private final int count;

    public RGServiceSubscribeData(boolean show, int count) {
        this.show = show;
        this.count = count;
    }

    public boolean isShow() {
        return show;
    }

    public int getCount() {
        return count;
    }

    @Override
    public String toString() {
        return "RGServiceSubscribeData(show=" + show + ", count=" + count + ")";
    }
}
