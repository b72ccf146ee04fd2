package com.baidu.navisdk.pronavi.data;

/**
 * Stand-in for Baidu navigation SDK's RGSpeedData: current speed and limits during guidance, in km/h.
 */
public class RGSpeedData {

    private final int speed;
    private final boolean speedValid;
    private final int speedLimit;
    private final int superOverSpeedLimit;
    private final boolean useCompareSpeed;
    private final int compareSpeed;

    public RGSpeedData(int speed, boolean speedValid, int speedLimit, int superOverSpeedLimit, boolean useCompareSpeed,
            int compareSpeed) {
        this.speed = speed;
        this.speedValid = speedValid;
        this.speedLimit = speedLimit;
        this.superOverSpeedLimit = superOverSpeedLimit;
        this.useCompareSpeed = useCompareSpeed;
        this.compareSpeed = compareSpeed;
    }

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

    @Override
    public String toString() {
        return "RGSpeedData(speed=" + speed + ", valid=" + speedValid + ", limit=" + speedLimit + ", superLimit="
                + superOverSpeedLimit + ", useCompare=" + useCompareSpeed + ", compare=" + compareSpeed + ")";
    }
}
