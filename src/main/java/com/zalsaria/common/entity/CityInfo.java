/*
 * Holds a city's name, numeric id and center point, and converts them into a LocationInfo.
 */
package com.zalsaria.common.entity;

import com.zalsaria.geo.coord.Coordinate;
import com.zalsaria.keqived.himir.LocationInfo;

import java.io.Serializable;

public class CityInfo implements Serializable {
    public String name;
    public int cityId;
    public Coordinate center;
    /**
     * Copies the fields across, turning cityId into its decimal string; center must be set because
     * its coordinates are read directly.
     */
    public LocationInfo transform(){
        LocationInfo info = new LocationInfo();
        info.setCity(name);
        info.setCityCode(String.valueOf(cityId));
        info.setLongitude(center.longitude);
        info.setLatitude(center.latitude);
        return info;
    }
}
