package com.baidu.navisdk.module.pronavi.model;

/**
 * Stand-in for Baidu navigation SDK's BNServiceAreaBean: a highway service area ahead (its name and distance in
 * metres).
 */
public class BNServiceAreaBean {

    private final String name;
    private final int distance;

    public BNServiceAreaBean(String name, int distance) {
        this.name = name;
        this.distance = distance;
    }

    @Override
    public String toString() {
        return "BNServiceAreaBean(name=" + name + ", distance=" + distance + ")";
    }
}
