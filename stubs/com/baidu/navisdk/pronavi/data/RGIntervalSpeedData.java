package com.baidu.navisdk.pronavi.data;

/**
 * Stand-in for Baidu navigation SDK's RGIntervalSpeedData: an average-speed (interval) camera section: its limit
 * and the average so far in km/h, and the metres left to its end camera. Valid with a positive limit and a
 * distance not below 0.
 */
public class RGIntervalSpeedData {

    private final int limitSpeed;
    private final int averageSpeed;
    private final int cameraRemainDist;

    public RGIntervalSpeedData(int limitSpeed, int averageSpeed, int cameraRemainDist) {
        this.limitSpeed = limitSpeed;
        this.averageSpeed = averageSpeed;
        this.cameraRemainDist = cameraRemainDist;
    }

    public boolean isValid() {
        return limitSpeed > 0 && cameraRemainDist >= 0;
    }

    public int getLimitSpeed() {
        return limitSpeed;
    }

    public int getAverageSpeed() {
        return averageSpeed;
    }

    public int getCameraRemainDist() {
        return cameraRemainDist;
    }

    @Override
    public String toString() {
        return "RGIntervalSpeedData(limit=" + limitSpeed + ", average=" + averageSpeed + ", remain=" + cameraRemainDist + ")";
    }
}
