package com.baidu.navisdk.pronavi.data;

/**
 * Stand-in for Baidu navigation SDK's RGSpeedData: current speed and limits during guidance, in km/h.
 */
public class RGSpeedData {

    private int speed;
    private boolean speedValid;
    private int speedLimit;
    private int superOverSpeedLimit;
    private boolean useCompareSpeed;
    private int compareSpeed;

    public int getSpeed() {
        return speed;
    }

    public boolean isSpeedValid() {
        return speedValid;
    }

    public int getSpeedLimit() {
        return speedLimit;
    }

    public int getSuperOverSpeedLimit() {
        return superOverSpeedLimit;
    }

    public boolean isUseCompareSpeed() {
        return useCompareSpeed;
    }

    public int getCompareSpeed() {
        return compareSpeed;
    }
}
