package com.baidu.navisdk.adapter.struct;

/**
 * Stand-in for Baidu car-navigation SDK's BNaviResultInfo: totals of one guidance (speeds in km/h, distance in
 * metres, time in seconds, speedNum the number of speeding events).
 */
public class BNaviResultInfo {

    private final float averageSpeed;
    private final float maxSpeed;
    private final int speedNum;
    private final int totalDistance;
    private final int totalTime;

    public BNaviResultInfo(float averageSpeed, float maxSpeed, int speedNum, int totalDistance, int totalTime) {
        this.averageSpeed = averageSpeed;
        this.maxSpeed = maxSpeed;
        this.speedNum = speedNum;
        this.totalDistance = totalDistance;
        this.totalTime = totalTime;
    }

    public float getAverageSpeed() {
        return averageSpeed;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public int getSpeedNum() {
        return speedNum;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public int getTotalTime() {
        return totalTime;
    }
}
