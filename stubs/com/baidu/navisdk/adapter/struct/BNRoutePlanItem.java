package com.baidu.navisdk.adapter.struct;

/**
 * Stand-in for Baidu car-navigation SDK's BNRoutePlanItem: summary of one planned car route (length in metres,
 * pass time in seconds).
 */
public class BNRoutePlanItem {

    private final double length;
    private final long passTime;
    private final int lights;
    private final int toll;
    private final String pusLabelName;

    public BNRoutePlanItem(double length, long passTime, int lights, int toll, String pusLabelName) {
        this.length = length;
        this.passTime = passTime;
        this.lights = lights;
        this.toll = toll;
        this.pusLabelName = pusLabelName;
    }

    public double getLength() {
        return length;
    }

    public long getPassTime() {
        return passTime;
    }

    public int getLights() {
        return lights;
    }

    public int getToll() {
        return toll;
    }

    public String getPusLabelName() {
        return pusLabelName;
    }
}
