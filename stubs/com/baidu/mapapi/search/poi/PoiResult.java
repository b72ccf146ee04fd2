package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Stand-in for Baidu Map SDK's PoiResult: one page of the places a city or nearby search found.
 */
public class PoiResult extends SearchResult {

    private List<PoiInfo> pois;

    public List<PoiInfo> getAllPoi() {
        return pois;
    }

    public void setPoiInfo(List<PoiInfo> pois) {
        this.pois = pois;
    }
}
