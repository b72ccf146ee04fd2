package com.baidu.mapapi.search.busline;

/**
 * Stand-in for Baidu Map SDK's BusLineSearchOption: the city and uid of the bus line wanted.
 */
public class BusLineSearchOption {

    String city;
    String uid;

    public BusLineSearchOption city(String city) {
        this.city = city;
        return this;
    }

    public BusLineSearchOption uid(String uid) {
        this.uid = uid;
        return this;
    }
}
