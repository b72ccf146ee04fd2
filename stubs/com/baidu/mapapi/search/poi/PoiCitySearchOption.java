package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu Map SDK's PoiCitySearchOption: keyword and city of a city search (optionally a centre
 * the places are measured from) and scope 2 asking for detail info.
 */
public class PoiCitySearchOption {

    String city;
    String keyword;
    int scope = 1;
    LatLng center;

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiCitySearchOption scope(int scope) {
        this.scope = scope;
        return this;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }
}
