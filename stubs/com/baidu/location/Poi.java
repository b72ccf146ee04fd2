package com.baidu.location;

/**
 * Stand-in for Baidu Location SDK's Poi: a place near a location fix.
 */
public class Poi {

    private final String id;
    private final String name;
    private final double rank;

    public Poi(String id, String name, double rank) {
        this.id = id;
        this.name = name;
        this.rank = rank;
    }

    public String getName() {
        return name;
    }
}
