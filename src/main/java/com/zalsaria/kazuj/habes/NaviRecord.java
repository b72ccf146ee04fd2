package com.zalsaria.kazuj.habes;

/**
 * One finished navigation trip, kept in the navigation history.
 */
public class NaviRecord {
    private String date;
    private String start;
    private String end;
    private double averageSpeed;
    private double maxSpeed;
    private long speedNum;
    private double totalDistance;
    /** Trip time in milliseconds. */
    private long totalTime;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public double getAverageSpeed() {
        return averageSpeed;
    }

    public void setAverageSpeed(double averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public double getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(double maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public long getSpeedNum() {
        return speedNum;
    }

    public void setSpeedNum(long speedNum) {
        this.speedNum = speedNum;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }
}
