package com.baidu.navisdk.pronavi.data.vm.devicestate;

/**
 * Stand-in for Baidu navigation SDK's RGServiceSubscribeData: the subscribed service areas panel: shown or not, and how many.
 */
public class RGServiceSubscribeData {

    private boolean show;
    private int count;

    public boolean isShow() {
        return show;
    }

    public int getCount() {
        return count;
    }
}
