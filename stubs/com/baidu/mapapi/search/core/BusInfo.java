package com.baidu.mapapi.search.core;

import java.util.List;

/**
 * Stand-in for Baidu Map SDK's BusInfo: the bus or subway ride of a transit step (type 0 bus, 1 subway).
 */
public class BusInfo implements java.io.Serializable {

    private String name;
    private int type;
    private String departureStation;
    private String arriveStation;
    private String departureTime;
    private String arriveTime;
    private String directText;
    private int stopNum;
    private List<RouteNode> passStopInfoList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDepartureStation() {
        return departureStation;
    }

    public void setDepartureStation(String departureStation) {
        this.departureStation = departureStation;
    }

    public String getArriveStation() {
        return arriveStation;
    }

    public void setArriveStation(String arriveStation) {
        this.arriveStation = arriveStation;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getDirectText() {
        return directText;
    }

    public void setDirectText(String directText) {
        this.directText = directText;
    }

    public int getStopNum() {
        return stopNum;
    }

    public void setStopNum(int stopNum) {
        this.stopNum = stopNum;
    }

    public List<RouteNode> getPassStopInfoList() {
        return passStopInfoList;
    }

    public void setPassStopInfoList(List<RouteNode> passStopInfoList) {
        this.passStopInfoList = passStopInfoList;
    }
}
