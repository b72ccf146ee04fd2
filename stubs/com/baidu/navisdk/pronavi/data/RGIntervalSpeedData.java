package com.baidu.navisdk.pronavi.data;

/**
 * Stand-in for Baidu navigation SDK's RGIntervalSpeedData: an average-speed (interval) camera section: its limit
 * and the average so far in km/h, and the metres left to its end camera. Valid with a positive limit and a
 * distance not below 0.
 */
public class RGIntervalSpeedData {

    private int limitSpeed;
    private int averageSpeed;
    private int cameraRemainDist;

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
}
