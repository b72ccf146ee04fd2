package com.baidu.mapapi.search.core;

/**
 * Stand-in for Baidu Map SDK's PoiDetailInfo: a place's detail (its tag, and its distance in metres from
 * the search centre when the search had one).
 */
public class PoiDetailInfo {

    public int distance;
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
