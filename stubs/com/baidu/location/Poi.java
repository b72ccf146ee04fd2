package com.baidu.location;

/**
 * Stand-in for Baidu Location SDK's Poi: a place near a location fix.
 */
public class Poi {

    private String name;

    public String getName() {
        return name;
    }
}
